/*
 * Robolectric tests of the month picker, CalendarBaseActivity, and of its round trip with
 * MainActivity. Each test opens the picker with a start time in the calStartDatTime extra, moves
 * months by button or fling, and confirms with select_calendar. It then checks the title, the
 * grid's dates, the stored day rows and image, and the result intent. The inherited day and write
 * calls set up the day data the picker fetches, and waitFor holds a test until a condition is met.
 * click and fling idle the main looper for two seconds, so each flip animation ends and the grids
 * are rebuilt.
 */
package com.obrarel.puddingmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.calendar.CalendarBaseActivity;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.DateFormatter;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The shadow applies to the whole class, so every test's flipper runs real animations, and each
 * move has to idle the looper for its flip to end.
 */
@Config(shadows = CalendarPickerTest.RealViewAnimator.class)
public class CalendarPickerTest extends HostTest {

	/** Robolectric's ViewAnimator shadow flips with no animation, so no flip would end; this one runs the real flipper. */
	@Implements(ViewAnimator.class)
	public static class RealViewAnimator extends ShadowViewGroup {
	}

	@Test
	public void pickingAnEarlierMonthStoresItsDaysAndTheMainGridShowsIt() throws Exception {
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		first.add(Calendar.MONTH, -1);
		// If last month's 1st is a Wednesday (DAY_OF_WEEK 4), (4 + 5) % 7 = 2 and week2 is the
		// 5th; a Sunday 1st gives 6, and week2 stays on the 1st.
		Calendar week2 = (Calendar) first.clone();
		// Position 7 is the grid's second row: the 1st to the 7th, inside the month.
		week2.add(Calendar.DATE, 6 - (first.get(Calendar.DAY_OF_WEEK) + 5) % 7);
		String day = DateFormatter.formatDate(week2.getTime());
		// The entry titled 秋日 for week2's day is what the picker's fetch stores and what the main
		// screen shows at the end.
		day(day, "秋日");
		// Position 7 is preset as the selected cell, so once the main grid holds last month, the
		// week2 day is the one whose message is checked.
		AppConfig.lastSelectedPosition = 7;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The current month opens with the focus walking to today; the walk ends before the pick.
		waitFor(() -> main.timer == null);
		main.findViewById(R.id.main_menu_btn_calendar).performClick();
		// The calendar button only starts the picker; the test builds the picker itself from the
		// captured intent, because Robolectric does not launch started activities.
		Intent started = shadowOf(main).getNextStartedActivity();
		CalendarBaseActivity picker = Robolectric.buildActivity(CalendarBaseActivity.class, started).setup().get();
		click(picker, R.id.previousMonth);
		// One step back shows last month, and the title is checked against the month names by
		// 0-based index.
		assertEquals(new String[] {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"}
				[first.get(Calendar.MONTH)], ((TextView) picker.findViewById(R.id.title)).getText().toString());
		click(picker, R.id.select_calendar);
		waitFor(picker::isFinishing);
		ShadowActivity result = shadowOf(picker);
		// The picker finishes with code 0, the value of RESULT_CANCELED, and the main screen still
		// acts on that result below.
		assertEquals(0, result.getResultCode());
		// Confirming a past month fetched it: one row is stored for the day, and its image is
		// saved as yyyyMMdd.jpg under music/tmg.
		assertEquals(1, new ContentDao(picker).queryByDay(day).size());
		assertTrue(new File(ROOT, "music/tmg/" + day + ".jpg").isFile());

		// The result is delivered by hand, and the looper is idled so MainActivity's result
		// handling can rebuild its grid.
		shadowOf(main).receiveResult(started, result.getResultCode(), result.getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		Date cell0 = (Date) ((GridView) main.findViewById(R.id.main_gridview)).getAdapter().getItem(0);
		// This steps first back to the Sunday that starts its grid: for a Wednesday 1st that is -1
		// - 2, three days back.
		first.add(Calendar.DATE, -1 - (first.get(Calendar.DAY_OF_WEEK) + 5) % 7);
		assertEquals(DateFormatter.formatDate(first.getTime()), DateFormatter.formatDate(cell0));
		assertEquals("秋日", ((TextView) main.findViewById(R.id.main_today_msg)).getText().toString());
	}

	@Test
	public void movesStopAtJune2013AndAtTheCurrentMonth() throws Exception {
		CalendarBaseActivity picker = open(2013, Calendar.JULY, 1);
		// A drag from x 100 to 500 goes rightward, which moves one month back, just as
		// previousMonth does.
		fling(picker, 100, 500);
		assertEquals("六月", ((TextView) picker.findViewById(R.id.title)).getText().toString());
		click(picker, R.id.previousMonth);
		assertEquals("六月", ((TextView) picker.findViewById(R.id.title)).getText().toString());
		// June 2013 is the earliest month: neither the fling nor the button goes further, and the
		// back button is hidden.
		assertEquals(View.GONE, picker.findViewById(R.id.previousMonth).getVisibility());

		// Opened on today, as the main screen opens it, the current month's grid ends with this week.
		Calendar now = Calendar.getInstance();
		picker = open(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		GridView grid = (GridView) ((ViewFlipper) picker.findViewById(R.id.flipper)).getCurrentView();
		String today = DateFormatter.formatDate(now.getTime());
		// Cells 28 to 34 are the grid's fifth row, and today must be among them; this matches the
		// 28-days-before window in Utils.
		assertTrue(IntStream.range(28, 35).anyMatch(i -> today.equals(DateFormatter.formatDate((Date) grid.getAdapter().getItem(i)))));
		// Leaving the current month and coming back rebuilds the grid, which must start on the
		// same day as before.
		click(picker, R.id.previousMonth);
		click(picker, R.id.nextMonth);
		// Back on the current month, the grid is the one it opened with.
		GridView back = (GridView) ((ViewFlipper) picker.findViewById(R.id.flipper)).getCurrentView();
		assertEquals(DateFormatter.formatDate((Date) grid.getAdapter().getItem(0)), DateFormatter.formatDate((Date) back.getAdapter().getItem(0)));
		click(picker, R.id.nextMonth);
		// Nothing lies after the current month, so the next button stays hidden.
		assertEquals(View.GONE, picker.findViewById(R.id.nextMonth).getVisibility());
		// The current month returns at once, without a fetch.
		click(picker, R.id.select_calendar);
		assertTrue(picker.isFinishing());
		// showId 1 marks a return of the current month; the December test below sees 0 for a
		// fetched past month.
		assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("showId", 0));
	}

	@Test
	public void aJanuaryGridKeepsItsOwnYear() throws Exception {
		CalendarBaseActivity picker = open(2014, Calendar.JANUARY, 15);
		GridView grid = (GridView) ((ViewFlipper) picker.findViewById(R.id.flipper)).getCurrentView();
		// 1 January 2014 is a Wednesday, so the grid starts on Sunday 29 December 2013.
		assertEquals("20131229", DateFormatter.formatDate((Date) grid.getAdapter().getItem(0)));
		// Index 3 is the Wednesday, 1 January 2014, in the grid's own year.
		assertEquals("20140101", DateFormatter.formatDate((Date) grid.getAdapter().getItem(3)));
	}

	@Test
	public void confirmingLastYearsDecemberFetchesItAndReturnsThatYear() throws Exception {
		Calendar now = Calendar.getInstance();
		// december is the yyyyMM key of last year's December, and its 15th is stored for the
		// picker to fetch.
		String december = (now.get(Calendar.YEAR) - 1) + "12";
		day(december + "15", "冬日");
		CalendarBaseActivity picker = open(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		// The loop makes one click per month down to January plus one more, which lands on last
		// December: from March (2) that is 3 clicks.
		for (int month = now.get(Calendar.MONTH); month >= 0; month--) {
			click(picker, R.id.previousMonth);
		}
		click(picker, R.id.select_calendar);
		waitFor(picker::isFinishing);
		assertEquals(1, new ContentDao(picker).queryByDay(december + "15").size());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(0, result.getIntExtra("showId", 1));
		// number carries a time in milliseconds; its yyyyMM must be last December, so the year of
		// the returned month is checked too.
		assertEquals(december, DateFormatter.formatDate(result.getLongExtra("number", 0)).substring(0, 6));
	}

	@Test
	public void anUnreadableOrFailedMonthFetchStillReturnsTheMonth() throws Exception {
		Calendar last = Calendar.getInstance();
		last.add(Calendar.MONTH, -1);
		// A lone "{" cannot be parsed, so the first run confirms a month whose day data is
		// unreadable.
		write("days/" + DateFormatter.formatDate(last.getTime()) + ".json", "{");
		// The test passes only if waitFor sees the picker finish on both runs.
		for (int run = 0; run < 2; run++) {
			CalendarBaseActivity picker = open(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 1);
			click(picker, R.id.select_calendar);
			waitFor(picker::isFinishing);
			server.stop(); // the second fetch fails
		}
	}

	private static CalendarBaseActivity open(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Calendar.set changes only the year, month and day and keeps the current time of day.
		c.set(year, month, day);
		// The picker takes its start date from this extra, in milliseconds.
		Intent intent = new Intent().putExtra("calStartDatTime", c.getTimeInMillis());
		return Robolectric.buildActivity(CalendarBaseActivity.class, intent).setup().get();
	}

	/** Clicks the view and lets the flip animation end, which rebuilds the grids. */
	private static void click(CalendarBaseActivity picker, int id) {
		picker.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static void fling(CalendarBaseActivity picker, float fromX, float toX) {
		View grid = ((ViewFlipper) picker.findViewById(R.id.flipper)).getCurrentView();
		long t = SystemClock.uptimeMillis();
		// Three events 20 ms apart at y 300 make one drag from fromX to toX, which the grid reads
		// as a fling.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}
}
