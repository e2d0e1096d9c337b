/*
 * Prints a first run from guide to splash to main instead of asserting. It seeds a titled day for
 * every date of last month and this month, then selects each guide page so the guide finishes.
 * next() builds each started screen from its intent. The output shows what the splash downloaded
 * and stored, and what the main screen and its calendar grid show.
 */
package com.obrarel.puddingmusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.util.DateFormatter;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.taptwo.android.widget.ViewFlow;

/**
 * The README start (mvn -B test -Dtest=Start): a first run against the stand-in music server
 * serving every day of last month and this month, guide → splash → main, printing each screen.
 */
public class Start extends HostTest {

	@Test
	public void firstRun() throws Exception {
		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH);
		c.add(Calendar.MONTH, -1);
		// Starts on the first of last month and stops at the first day of the month after this
		// one; (month + 1) % 12 turns December's 11 into January's 0. In March, for example, it
		// covers February 1 to March 31.
		for (c.set(Calendar.DATE, 1); c.get(Calendar.MONTH) != (month + 1) % 12; c.add(Calendar.DATE, 1)) {
			// MONTH is zero-based, and the ints are added before the string begins, so March 5 is
			// titled 3月5日之歌.
			day(DateFormatter.formatDate(c.getTime()), c.get(Calendar.MONTH) + 1 + "月" + c.get(Calendar.DATE) + "日之歌");
		}
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewFlow flow = guide.findViewById(R.id.viewflow);
		System.out.println("guide: " + flow.getChildCount() + " pages");
		for (int page = 1; page < flow.getChildCount(); page++) {
			flow.setSelection(page);
		}
		SplashActivity splash = (SplashActivity) next(guide);
		waitFor(splash::isFinishing);
		String[] tmg = new File(ROOT, "music/tmg").list();
		Arrays.sort(tmg);
		System.out.println("splash: downloaded " + splash.progressBar.getMax() + " backgrounds, stored "
				+ new ContentDao(splash).queryAll().size() + " days in musiccontent; tmg/: " + String.join(" ", tmg));
		MainActivity main = (MainActivity) next(splash);
		waitFor(() -> main.timer == null);
		System.out.println("main: " + text(main.titleText) + " | " + text(main.subtitleText) + " | " + text(main.contentText));
		GridView grid = main.findViewById(R.id.main_gridview);
		StringBuilder days = new StringBuilder("grid, [today] selected:");
		for (int i = 0; i < grid.getChildCount(); i++) {
			String day = text(grid.getChildAt(i).findViewById(R.id.day));
			// Prints seven cells per line, with the selected cell in brackets; only cells laid out
			// as children are printed.
			days.append(i % 7 == 0 ? "\n " : "").append(i == main.selectedPosition ? "[" + day + "]" : " " + day + " ");
		}
		System.out.println(days);
	}

	/** Waits until the screen finishes, then starts the activity it started, as the app starts it. */
	private static Activity next(Activity from) throws Exception {
		waitFor(from::isFinishing);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The next screen is built with the very intent that was started, so its extras arrive.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
