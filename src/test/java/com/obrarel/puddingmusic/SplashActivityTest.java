/*
 * Checks SplashActivity's first run against days seeded with day(). splash() builds the splash and
 * polls until it finishes on its own. opensMain asserts that the splash started MainActivity and
 * returns that intent. The first test builds the main screen from that intent and drags across its
 * calendar grid with touch().
 */
package com.obrarel.puddingmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.util.DateFormatter;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends HostTest {

	/** Runs the splash to its end: it has then started the next screen and finished. */
	static SplashActivity splash() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(splash::isFinishing);
		return splash;
	}

	private static Intent opensMain(SplashActivity splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	private static String title(MainActivity main) {
		return ((TextView) main.findViewById(R.id.main_today_msg)).getText().toString();
	}

	private static void touch(GridView grid, int action, View cell) {
		// The event is placed at the centre of the cell, in the grid's own coordinates, which are
		// taken from the cell's left and top.
		grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				cell.getLeft() + cell.getWidth() / 2, cell.getTop() + cell.getHeight() / 2, 0));
	}

	@Test
	public void firstRunStoresTheMonthAndOpensMainWalkingToToday() throws Exception {
		Calendar c = Calendar.getInstance();
		// today and dayOfMonth come from the same instant, before the calendar is moved back one
		// day.
		String today = DateFormatter.formatDate(c.getTime()), dayOfMonth = String.valueOf(c.get(Calendar.DATE));
		c.add(Calendar.DATE, -1);
		String yesterday = DateFormatter.formatDate(c.getTime());
		day(today, "今日");
		day(yesterday, "昨日");
		SplashActivity splash = splash();
		assertEquals(2, new ContentDao(splash).queryAll().size());
		// Each stored day also leaves its background jpg under music/tmg.
		assertTrue(new File(ROOT, "music/tmg/" + today + ".jpg").exists() && new File(ROOT, "music/tmg/" + yesterday + ".jpg").exists());

		// The main screen as the splash started it: the focus walks to today (its timer then stops).
		MainActivity main = Robolectric.buildActivity(MainActivity.class, opensMain(splash)).setup().get();
		waitFor(() -> main.timer == null);
		int t = main.todayPosition;
		GridView grid = main.findViewById(R.id.main_gridview);
		assertEquals(35, grid.getCount());
		// todayPosition is the grid cell whose day label shows today's day of the month.
		assertEquals(dayOfMonth, ((TextView) main.calendarAdapter.getCell(t).findViewById(R.id.day)).getText());
		assertEquals(t, main.selectedPosition);
		assertEquals("今日", title(main));

		// Pressing on today and moving onto yesterday's cell already switches the title to
		// yesterday's. The selection is checked only after the release.
		touch(grid, MotionEvent.ACTION_DOWN, main.calendarAdapter.getCell(t));
		touch(grid, MotionEvent.ACTION_MOVE, main.calendarAdapter.getCell(t - 1));
		assertEquals("昨日", title(main));
		touch(grid, MotionEvent.ACTION_UP, main.calendarAdapter.getCell(t - 1));
		assertEquals(t - 1, main.selectedPosition);
	}

	@Test
	public void daysMissingFromTheServerShowItsErrorAndTheSplashMovesOn() throws Exception {
		// Only a long-past day is seeded, so nothing is stored and the server's error text is
		// shown as a toast.
		day("20130601", "旧日");
		SplashActivity splash = splash();
		assertEquals("暂无该日数据", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new ContentDao(splash).queryAll().size());
		opensMain(splash);
	}

	@Test
	public void anUnreachableServerStillOpensMain() throws Exception {
		// With the proxy port set to 1, every request fails to connect, and the splash must still
		// finish and open main.
		System.setProperty("http.proxyPort", "1");
		opensMain(splash());
	}
}
