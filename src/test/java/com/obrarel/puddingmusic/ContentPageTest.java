/*
 * Robolectric tests of ContentPage, the day screen. Each test opens the page with a date and an
 * isplay flag and waits until the day's songs are stored. It then drives the views and checks what
 * is shown, what the DAOs hold, what is broadcast to the player and what goes to the share
 * chooser. assertJump ties the last player broadcast to the song list held by MyApplication, whose
 * sids are the day followed by a two-digit index.
 */
package com.obrarel.puddingmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrarel.puddingmusic.activity.ContentPage;
import com.obrarel.puddingmusic.cache.dao.CollectDao;
import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.cache.dao.DownloadDao;
import com.obrarel.puddingmusic.cache.dao.MusicListDao;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.state.AppConfig;
import com.umeng.socialize.controller.UMWXHandler;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ContentPageTest extends HostTest {

	static ContentPage open(String date, int isplay) {
		// With isplay 1 the page starts playback by itself, as the first test checks with
		// assertJump(0).
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPage.class).putExtra("date", date).putExtra("isplay", isplay);
		return Robolectric.buildActivity(ContentPage.class, intent).setup().get();
	}

	/** A page of a day the server holds, once its songs are stored. */
	ContentPage loaded(int isplay) throws Exception {
		day("20130601", "晴天");
		ContentPage page = open("20130601", isplay);
		// Two stored songs mark the end of the fetch, so every later step sees a loaded page.
		waitFor(() -> new MusicListDao(page).queryByDay("20130601").size() == 2);
		return page;
	}

	static String text(ContentPage page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Taps the view id inside song row i, once the list has laid out its rows. */
	static void tapRow(ContentPage page, int i, int id) throws Exception {
		ListView list = page.findViewById(R.id.cal_list);
		// Rows exist only after layout, so the tap waits until both rows are there.
		waitFor(() -> list.getChildCount() == 2);
		list.getChildAt(i).findViewById(id).performClick();
	}

	/** The last jump_other broadcast's position, and the songs the application then holds. */
	static void assertJump(int position) {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the latest broadcast is checked, so each tap's jump has to be the last intent sent.
		Intent jump = sent.get(sent.size() - 1);
		assertEquals("com.obrarel.action.jump_other", jump.getAction());
		assertEquals(position, jump.getIntExtra("position", -1));
		// The sid at position p is the date, then 0 and p + 1: position 1 is 2013060102.
		assertEquals("201306010" + (position + 1), ((SongInfoDomain) MyApplication.getSongList().get(position)).getSid());
	}

	@Test
	public void dayFromServerIsShownStoredAndAutoPlayedThenServedFromTheDatabase() throws Exception {
		ContentPage page = loaded(1);
		assertEquals("晴天", text(page, R.id.cal_title));
		assertEquals("晴天的故事", text(page, R.id.cal_content));
		assertEquals(1, new ContentDao(page).queryByDay("20130601").size());
		assertJump(0);

		// Deleting catalogue removes the day's source data, so the second open can get the day
		// only from the database.
		deleteTree(catalogue);
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		assertEquals("晴天", text(open("20130601", 1), R.id.cal_title));
		assertJump(0);
	}

	@Test
	public void swipedListShowsTheSongsPlaysThemAndTogglesFavourites() throws Exception {
		ContentPage page = loaded(0);
		ViewPager pager = page.findViewById(R.id.day_pager);
		long t = SystemClock.uptimeMillis();
		for (int x = 300; x >= 0; x -= 20) {
			// x falls from 300 to 0 in steps of 20. Action 0 is ACTION_DOWN at 300, 1 is ACTION_UP
			// at 0 and 2 is ACTION_MOVE in between, so the pager ends on page 1.
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, x == 300 ? 0 : x == 0 ? 1 : 2, x, 100, 0));
		}
		assertEquals(1, pager.getCurrentItem());
		assertEquals("6M", text(page, R.id.total_size));
		assertEquals("已播放7次", text(page, R.id.list_header)); // the count the server sent for the day

		tapRow(page, 1, R.id.content_box);
		assertJump(1);
		page.findViewById(R.id.btn_play).performClick();
		assertJump(0);
		page.findViewById(R.id.btn_play).performClick(); // the list it already plays stays whole
		assertJump(0);
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_playing).getVisibility());

		AppConfig.cacheFavoriteFlags.put("2013060101", true); // as the downloads screen leaves it
		// The first tap adds the favourite, with a toast and a new-favourite count of 1; the
		// second tap removes it, and the count goes back to 0.
		tapRow(page, 0, R.id.action_icon);
		assertEquals(1, new CollectDao(page).queryBySid("2013060101").size());
		assertEquals("晨曲20130601" + page.getString(R.string.toast_favorite), ShadowToast.getTextOfLatestToast());
		assertEquals(1, AppConfig.newFavoriteCount);
		tapRow(page, 0, R.id.action_icon);
		assertEquals(0, new CollectDao(page).queryBySid("2013060101").size());
		assertEquals(0, AppConfig.newFavoriteCount);
	}

	@Test
	public void editModeConfirmDownloadsTheTickedSongs() throws Exception {
		// The copied sample gives both downloads real content, which the file lengths below
		// confirm.
		copy("mp3/sample.mp3", "files/mp3/sample.mp3");
		ContentPage page = loaded(0);
		// Tapping cal_day and then bottom_layout brings up edit mode.
		page.findViewById(R.id.cal_day).performClick();
		page.findViewById(R.id.bottom_layout).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.edit_layout).getVisibility());
		tapRow(page, 0, R.id.content_box);
		// The confirm label counts the ticked songs: one after the row tap, two after
		// selected_all.
		assertEquals("确定(1)", text(page, R.id.confirm));
		page.findViewById(R.id.selected_all).performClick();
		assertEquals("确定(2)", text(page, R.id.confirm));
		page.findViewById(R.id.confirm).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.edit_layout).getVisibility());

		// Downloads finish off the test thread, so the test waits for two DAO rows and a
		// newCacheCount of 2.
		waitFor(() -> new DownloadDao(page).queryAll().size() == 2 && AppConfig.newCacheCount == 2);
		assertTrue(new File(AppConfig.downloadDir + "晨曲20130601.mp3").length() > 0);
		assertTrue(new File(AppConfig.downloadDir + "晚歌20130601.mp3").length() > 0);
	}

	/** The text the share stand-in handed to Android's share chooser. */
	static String shared(Activity activity) {
		// The share goes through a chooser intent, and the intent it wraps carries the text as
		// EXTRA_TEXT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void sharedDayCarriesItsTitleAndDate() throws Exception {
		ContentPage page = loaded(0);
		page.findViewById(R.id.content_share).performClick();
		String text = shared(page);
		assertTrue(text, text.contains("晴天") && text.contains("20130601"));
		// The handler's static CONTENT_URL ends with the shared date.
		assertEquals("http://music.example/date/20130601", UMWXHandler.CONTENT_URL);

		// The main screen shares its selected day: the first cell of July 2013's grid.
		new ContentDao(page).insert("20130630", "夏至", "", "", "", "20130630.jpg", "1");
		Calendar july = Calendar.getInstance();
		july.set(2013, Calendar.JULY, 1);
		// 1 July 2013 is a Monday, so that month's grid starts on Sunday 30 June, the first cell
		// that the main screen shares.
		AppConfig.lastUpdateTime = july.getTimeInMillis();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.day_more_love_share).performClick();
		text = shared(main);
		assertTrue(text, text.contains("夏至") && text.contains("20130630"));
	}
}
