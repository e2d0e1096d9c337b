/*
 * Exercises MainActivity's calendar screen. The month and the selected cell come from
 * AppConfig.lastUpdateTime and lastSelectedPosition set before the activity is built. june opens
 * June 2013 against a catalogue lacking the chosen day, and waits until the screen's fetch settles
 * on the fallback text. tapDayRow clicks the day row and steps the looper until main finishes,
 * returning the intent it started. The walk test instead starts main from a splash run over stored
 * days.
 */
package com.obrarel.puddingmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrarel.puddingmusic.activity.AppRecommentActivity;
import com.obrarel.puddingmusic.activity.CacheActivity;
import com.obrarel.puddingmusic.activity.CollectActivity;
import com.obrarel.puddingmusic.activity.ContentPage;
import com.obrarel.puddingmusic.activity.PreferenceActivity;
import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.DateFormatter;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The main screen on June 2013 (grid 20130526..20130629), as the month picker and ContentPage leave it. */
public class MainActivityTest extends HostTest {

	/** Opens the month with the given cell selected; its day is missing, so the screen asks the server for it. */
	private MainActivity june(int selected) throws Exception {
		MainActivity main = buildJune(selected).get();
		// The screen shows "Coming Soon" once its fetch for the missing day has returned, so
		// nothing is touched before then.
		waitFor(() -> "Coming Soon".equals(text(main)));
		return main;
	}

	private static ActivityController<MainActivity> buildJune(int selected) {
		Calendar c = Calendar.getInstance();
		// Any date in June 2013 picks that month; the grid starts at 20130526, so cell 8 is
		// 20130603.
		c.set(2013, Calendar.JUNE, 3);
		AppConfig.lastUpdateTime = c.getTimeInMillis();
		AppConfig.lastSelectedPosition = selected;
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Taps the day row and lets the cell's slide end: the screen has then started the day's page. */
	private static Intent tapDayRow(MainActivity main) {
		main.findViewById(R.id.btn_day_ctrl).performClick();
		// At most 50 steps of 100 ms, five seconds in all, for the slide and the delayed start;
		// stops early once main is finishing.
		for (int i = 0; i < 50 && !main.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// Null if nothing started within that time.
		return shadowOf(main).getNextStartedActivity();
	}

	private static String text(MainActivity main) {
		return ((TextView) main.findViewById(R.id.main_today_msg)).getText().toString();
	}

	/**
	 * A returning user in this month, with today published after the splash ran: the server lacks
	 * cell 0's day and one day of the walk, and the days' texts differ in length. Drawn as a device
	 * draws, the walk to today ends once, on today, and fetches today rather than cell 0's day.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void walkToTodayEndsOnTodayOnce() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
				.putBoolean("show_state", true).putBoolean("introduce_one", true).commit();
		Calendar c = Calendar.getInstance();
		String today = DateFormatter.formatDate(c.getTime());
		// The first round moves back seven days, each later round forward one, ending at
		// yesterday. Day back 3 is skipped so the server lacks it; even backs get a short title
		// and odd backs a long title repeated back times.
		for (int back = 7; back > 0; back--) {
			c.add(Calendar.DATE, back == 7 ? -7 : 1);
			if (back != 3) {
				day(DateFormatter.formatDate(c.getTime()), back % 2 == 0 ? "短" : "一首很长很长的歌名".repeat(back));
			}
		}
		// The splash stores what the server holds before today is published, so today is missing
		// locally.
		SplashActivity splash = SplashActivityTest.splash();
		day(today, "今日");
		// Clears the splash's toasts so the bound below counts only main's walk.
		ShadowToast.reset();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		waitFor(() -> main.timer == null && "今日".equals(text(main)));
		assertEquals(main.todayPosition, main.selectedPosition);
		assertTrue(main.todayPosition >= 27);
		assertTrue(ShadowToast.shownToastCount() < 10);
		// The day row opens today, so the final selection and the fetched day agree.
		assertEquals(today, tapDayRow(main).getStringExtra("date"));
	}

	@Test
	public void refreshFetchesTheSelectedDayWhenMissing() throws Exception {
		// Cell 8 is 20130603, absent from the catalogue, so the first fetch toasts that there is
		// no data.
		MainActivity main = june(8);
		assertEquals("暂无该日数据", ShadowToast.getTextOfLatestToast());
		// Published only after the failed fetch, so refresh is the only way it reaches the screen.
		day("20130603", "夏至");
		main.findViewById(R.id.main_refresh_img).performClick();
		// Needs both the day's image under tmg and the new title; the DAO check then shows the day
		// was stored once.
		waitFor(() -> new File(ROOT, "music/tmg/20130603.jpg").exists() && "夏至".equals(text(main)));
		assertEquals(1, new ContentDao(main).queryByDay("20130603").size());
	}

	@Test
	public void playOpensTheSelectedDayAfterTheSlide() throws Exception {
		Intent page = tapDayRow(june(8));
		assertEquals(ContentPage.class.getName(), page.getComponent().getClassName());
		assertEquals("20130603", page.getStringExtra("date"));
		assertEquals(1, page.getIntExtra("isplay", 0));
	}

	@Test
	public void quitFinishesEveryScreen() throws Exception {
		// Two mains are open so quitting must finish more than the one whose menu was used.
		MainActivity main = june(8), other = june(9);
		// A menu key down then up opens the menu popup.
		main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		SecurityManager before = System.getSecurityManager();
		// Quitting exits the JVM; this manager turns exit into a SecurityException and allows
		// every other permission, so the test run survives.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			assertThrows(SecurityException.class, () -> popup.getContentView().findViewById(R.id.iv_quit_image).performClick());
		} finally {
			System.setSecurityManager(before);
		}
		// The screens finish and the exit flag is set before the exit call throws.
		assertTrue(main.isFinishing() && other.isFinishing() && AppConfig.exitFlag);
	}

	@Test
	public void shortcutPopupShowsTheCountsAndOpensTheScreens() throws Exception {
		// Set before the screen is built, so the popup shows these counts.
		AppConfig.newFavoriteCount = 2;
		AppConfig.newCacheCount = 1;
		MainActivity main = june(8);
		main.findViewById(R.id.main_share_menu).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("2", ((TextView) popup.findViewById(R.id.iv_shortcut_collect_num)).getText().toString());
		assertEquals("1", ((TextView) popup.findViewById(R.id.iv_shortcut_cache_num)).getText().toString());
		// Paired by index: each button must start the screen at the same index.
		int[] buttons = {R.id.iv_shortcut_collect, R.id.iv_shortcut_cache, R.id.iv_shortcut_prefence, R.id.iv_shortcut_apprecomm};
		Class<?>[] screens = {CollectActivity.class, CacheActivity.class, PreferenceActivity.class, AppRecommentActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			popup.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void aDragThatStaysInACellKeepsItHighlighted() throws Exception {
		MainActivity main = june(8);
		View cell = main.calendarGrid.getChildAt(10);
		// Centre of cell 10; a DOWN and two MOVEs at one point model a drag that never leaves the
		// cell.
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		MainTouchListener drag = new MainTouchListener(main);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE}) {
			drag.onTouch(main.calendarGrid, MotionEvent.obtain(t, t, action, x, y, 0));
		}
		TextView day = main.calendarAdapter.getCell(10).findViewById(R.id.day);
		// The highlight is the title_text colour on the cell's day label.
		assertEquals(main.getColor(R.color.title_text), day.getCurrentTextColor());
	}

	@Test
	public void destroyCancelsTheTimer() throws Exception {
		ActivityController<MainActivity> main = buildJune(8);
		// Kept before destroy; a cancelled Timer throws IllegalStateException on schedule, which
		// is how the cancel is seen.
		Timer timer = main.get().timer;
		main.destroy();
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 0));
	}

	@Test
	public void backTwiceLeaves() throws Exception {
		MainActivity main = june(8);
		// The first back only toasts; a second back sent right after finishes.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		assertEquals("再次点击返回键切换到桌面", ShadowToast.getTextOfLatestToast());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
