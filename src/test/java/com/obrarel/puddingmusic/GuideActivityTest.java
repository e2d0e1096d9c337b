/*
 * Drives GuideActivity to check which screen each launch starts. A first run pages through the
 * three-page ViewFlow and hands off to SplashActivity. Later launches go through the splash once
 * per process and then straight to MainActivity. The returning-launch test stores days through
 * HostTest.day and SplashActivityTest.splash, then empties the catalogue so only stored data can
 * supply titles. relaunch resets the statics a new process would start with, then records the
 * titles MainActivity shows while it walks to today.
 */
package com.obrarel.puddingmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.taptwo.android.widget.ViewFlow;

public class GuideActivityTest extends HostTest {

	@Test
	public void firstRunPagesThroughTheGuideThenStartsTheSplash() throws Exception {
		ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
		ViewFlow flow = guide.get().findViewById(R.id.viewflow);
		assertEquals(3, flow.getChildCount());
		// Selecting the last of the three pages ends the guide; finishing goes through the main
		// looper, so the test waits for it instead of asserting at once.
		flow.setSelection(2);
		waitFor(() -> guide.get().isFinishing());
		Intent next = shadowOf(guide.get()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

		// The guide branch leaves the pending splash for the next launch.
		ActivityController<GuideActivity> again = Robolectric.buildActivity(GuideActivity.class).setup();
		assertEquals(SplashActivity.class.getName(),
				shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
		// isFinishing shows the second launch skips the pages and only forwards to the splash.
		assertTrue(again.get().isFinishing());
	}

	/**
	 * After a first run that stored the week before today, each launch in a new process runs the
	 * splash once: it loads the stored days (fetching only today when missing), so main's walk
	 * shows their titles, which the server no longer holds.
	 */
	@Test
	public void aReturningLaunchRunsTheSplashOnceFromTheStoredDays() throws Exception {
		// Setting show_state and introduce_one in the "config" preferences puts the guide on its
		// returning path, where it forwards to the splash without pages.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
				.putBoolean("show_state", true).putBoolean("introduce_one", true).commit();
		Calendar c = Calendar.getInstance();
		String today = DateFormatter.formatDate(c.getTime());
		// Writes the seven days before today: back 1 is yesterday, back 7 is a week ago, each
		// titled with its back count.
		for (int back = 1; back <= 7; back++) {
			c.add(Calendar.DATE, -1);
			day(DateFormatter.formatDate(c.getTime()), "第" + back + "日");
		}
		// This first splash run stores the seven days while the server still holds them.
		SplashActivityTest.splash();
		// Today is published after the first run, and the server no longer holds the stored days.
		deleteTree(catalogue.resolve("days"));
		day(today, "今日");
		// The last seven title changes: days back 6 to back 1, oldest first, then today; the
		// week-old day falls outside them.
		List<String> walk = List.of("第6日", "第5日", "第4日", "第3日", "第2日", "第1日", "今日");
		assertEquals(walk, relaunch());
		// Today is stored now: with nothing left on the server, the splash asks it for nothing.
		deleteTree(catalogue.resolve("days"));
		assertEquals(walk, relaunch());

		// splashPending is not restored here, so this launch sees it as the last splash run left
		// it and goes to main.
		GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	/** Launches the app in a new process (statics at their start) and returns the titles of main's walk to today's. */
	private List<String> relaunch() throws Exception {
		// Clearing the day cache and restoring splashPending gives the statics a new process
		// starts with; otherwise the guide would not send this launch through the splash.
		AppConfig.dayEntryCache.clear();
		AppConfig.splashPending = SPLASH_PENDING;
		ShadowToast.reset();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(SplashActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		SplashActivity splash = SplashActivityTest.splash();
		// A request the splash sent for a day the server lacks would show the server's error.
		assertEquals(0, ShadowToast.shownToastCount());
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(splash).getNextStartedActivity()).create();
		List<String> titles = new ArrayList<>();
		((TextView) main.get().findViewById(R.id.main_today_msg)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// A title set twice in a row is kept once, so the walk compares as distinct steps.
				if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(s.toString())) {
					titles.add(s.toString());
				}
			}
		});
		main.start().postCreate(null).resume().visible();
		// A null timer marks the walk as over; waitFor idles the main looper until then and fails
		// after 15 seconds.
		waitFor(() -> main.get().timer == null);
		main.pause().stop().destroy();
		// Keeps only the last seven titles; fewer than seven distinct changes makes subList throw.
		return titles.subList(titles.size() - 7, titles.size());
	}
}
