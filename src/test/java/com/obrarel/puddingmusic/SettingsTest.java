/*
 * Covers the settings screen and the screens it opens. Tests click rows and check the screen
 * started, the toast, JPush state or stored preferences. Clear cache, update check and feedback
 * each finish once their background work reports back, so waitFor on isFinishing marks the end.
 * The update check and the app list download the sample apk through the catalogue server into APK
 * and start an install on it. The app list test also checks a reused row keeps its newer cover.
 */
package com.obrarel.puddingmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obrarel.puddingmusic.activity.AppRecommentActivity;
import com.obrarel.puddingmusic.activity.CheckVersionActivity;
import com.obrarel.puddingmusic.activity.ClearCacheActivity;
import com.obrarel.puddingmusic.activity.FeekbackActivity;
import com.obrarel.puddingmusic.activity.PreferenceActivity;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.service.MusicService;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.AppPreferences;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and the screens it opens: clear cache, update check, feedback, app recommendations. */
public class SettingsTest extends HostTest {
	/**
	 * Both download paths save here; tests compare its size with the sample's.
	 */
	static final File APK = new File(ROOT, "music/apk/sample-app.apk");

	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static void confirm() {
		// Presses the positive button of the latest alert dialog; fails if none was shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static String next(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so successive calls see each start
		// in order.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void pushOffThenOnReachesJPushAndIsKept() {
		PreferenceActivity pref = start(PreferenceActivity.class);
		// One click turns push off; the state is checked in JPush and in the stored preferences.
		pref.findViewById(R.id.pref_push).performClick();
		assertTrue(JPushInterface.isPushStopped(pref));
		assertFalse(new AppPreferences(pref).isPushOn());
		// A fresh settings screen draws the switch from the stored preference.
		ImageView reopened = start(PreferenceActivity.class).findViewById(R.id.pref_push_button);
		assertEquals(R.drawable.switch_off, shadowOf(reopened.getDrawable()).getCreatedFromResId());
		pref.findViewById(R.id.pref_push).performClick();
		assertFalse(JPushInterface.isPushStopped(pref));
		assertTrue(new AppPreferences(pref).isPushOn());
	}

	@Test
	public void songBarFollowsThePlayerRowsOpenTheirScreensAndAboutShowsTheVersion() throws Exception {
		PreferenceActivity pref = start(PreferenceActivity.class);
		SongInfoDomain song = new SongInfoDomain();
		song.setSong("晨曲");
		// A song in the list and a player are set before the broadcast that asks the screen to
		// update its bar.
		MyApplication.getSongList().add(song);
		MusicService.player = new MediaPlayer();
		pref.sendBroadcast(new Intent("com.obrarel.action.action_update_current"));
		waitFor(() -> pref.findViewById(R.id.current_music_holder).getVisibility() == View.VISIBLE);
		assertEquals("晨曲", ((TextView) pref.findViewById(R.id.current_music_text)).getText().toString());

		pref.findViewById(R.id.pref_clear_cache).performClick();
		assertEquals(ClearCacheActivity.class.getName(), next(pref));
		pref.findViewById(R.id.pref_feedback).performClick();
		assertEquals(FeekbackActivity.class.getName(), next(pref));
		pref.findViewById(R.id.pref_check_version).performClick();
		assertEquals(CheckVersionActivity.class.getName(), next(pref));
		// With no active network the row toasts the unavailable message instead of opening the
		// check.
		shadowOf((ConnectivityManager) pref.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		pref.findViewById(R.id.pref_check_version).performClick();
		assertEquals(pref.getString(R.string.error_text_xlist_netunavailable), ShadowToast.getTextOfLatestToast());

		pref.findViewById(R.id.pref_about).performClick();
		PopupWindow about = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = about.getContentView();
		assertEquals("版本:1.0", ((TextView) content.findViewById(R.id.dialog_version)).getText().toString());
		content.findViewById(R.id.dialog_dismiss).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void clearDeletesOnlyTheTickedFolderFiles() throws Exception {
		// One file in each of three folders; only the lrc row is ticked below.
		File lrc = new File(ROOT, "music/lrc/a.lrc"), cache = new File(ROOT, "music/cache/a"), tmg = new File(ROOT, "music/tmg/a.jpg");
		for (File file : new File[] {lrc, cache, tmg}) {
			file.createNewFile();
		}
		ClearCacheActivity clear = start(ClearCacheActivity.class);
		clear.findViewById(R.id.lrclayout).performClick();
		clear.findViewById(R.id.clear_btn).performClick();
		confirm();
		waitFor(clear::isFinishing);
		// Cover shown and resetRequested set mark the screen's completion path.
		assertEquals(View.VISIBLE, clear.findViewById(R.id.cover).getVisibility());
		assertFalse(lrc.exists());
		assertTrue(cache.exists() && tmg.exists());
		assertTrue(AppConfig.resetRequested);
	}

	@Test
	public void sameVersionClosesAndANewerOneDownloadsAndInstalls() throws Exception {
		// Version 1.0, as About shows, so the check finishes without a download.
		write("version.json", "{\"version\":\"1.0\"}");
		CheckVersionActivity same = start(CheckVersionActivity.class);
		waitFor(same::isFinishing);
		assertEquals(View.VISIBLE, same.findViewById(R.id.statusIcon).getVisibility());

		// A newer version with a pack URL brings the download dialog.
		write("version.json", "{\"version\":\"2.0\",\"pack\":\"http://media.example/apk/sample-app.apk\",\"update\":\"新版本\"}");
		// Placed under files/ at the pack URL's path, like day's images.
		copy("apk/sample-app.apk", "files/apk/sample-app.apk");
		CheckVersionActivity check = start(CheckVersionActivity.class);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		confirm();
		waitFor(check::isFinishing);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// Equal size shows the whole file was written before the install started.
		assertEquals(Files.size(SAMPLE.resolve("apk/sample-app.apk")), APK.length());
		Intent install = shadowOf(check).getNextStartedActivity();
		assertEquals(Uri.fromFile(APK), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void emptyFeedbackIsRefusedAndATextReachesTheServer() throws Exception {
		FeekbackActivity feedback = start(FeekbackActivity.class);
		EditText input = feedback.findViewById(R.id.sug_sugest);
		TextView count = feedback.findViewById(R.id.count);
		// Appending 700 characters stops at 600 and the counter shows 0 left.
		input.getText().append("a".repeat(700));
		assertEquals(600, input.length());
		assertEquals("0", count.getText().toString());
		input.setText("b".repeat(700)); // the cursor starts at 0
		assertEquals(600, input.length());
		input.setText("  ");
		// Text of only spaces counts as empty and is refused.
		feedback.findViewById(R.id.sug_submit_btn).performClick();
		assertEquals(feedback.getString(R.string.enter_content), ShadowToast.getTextOfLatestToast());

		input.setText("很好 ok");
		assertEquals("296", count.getText().toString());
		feedback.findViewById(R.id.sug_submit_btn).performClick();
		waitFor(feedback::isFinishing);
		// The server keeps each submitted text as a line of feedback.txt.
		assertEquals("很好 ok\n", Files.readString(catalogue.resolve("feedback.txt")));
	}

	@Test
	public void appListShowsTheServerAppsAndAnApkItemLandsInTheApkFolder() throws Exception {
		write("apps.json", Files.readString(Path.of("stubs/server/catalogue/apps.json")));
		copy("img/app1.png", "files/img/app1.png");
		// Clears cached covers so the list loads them from the server.
		AppConfig.bitmapCache.clear();
		copy("apk/sample-app.apk", "files/apk/sample-app.apk");
		AppRecommentActivity apps = start(AppRecommentActivity.class);
		ListView list = apps.findViewById(R.id.app_list);
		waitFor(() -> list.getAdapter() != null);
		AppConfig.bitmapCache.clear(); // this row loads its cover itself
		View row = list.getAdapter().getView(0, null, list);
		// Reused for the next app while its cover loads: the late cover stays off it.
		Bitmap next = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		// App2's cover is cached so reusing row for index 1 sets it at once.
		AppConfig.bitmapCache.put("http://music-server.example/img/app2.png", next);
		list.getAdapter().getView(1, row, list);
		CountDownLatch loaded = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown); // after the cover loads started before it
		loaded.await();
		// Waits until app1's late cover has loaded into the cache.
		waitFor(() -> AppConfig.bitmapCache.containsKey("http://music-server.example/img/app1.png"));
		// The reused row keeps app2's cover although app1's load finished later.
		assertSame(next, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.cover)).getDrawable()).getBitmap());
		list.getAdapter().getView(0, row, list);
		assertEquals("样例应用", ((TextView) row.findViewById(R.id.album_title)).getText().toString());
		assertEquals("一个可下载的样例应用", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());

		// Row 0 is the apk item: it toasts that the download is queued, posts notification 11 and
		// starts the install on the saved file.
		list.performItemClick(row, 0, 0);
		assertEquals("样例应用加入下载队列", ShadowToast.getTextOfLatestToast());
		waitFor(() -> shadowOf(MyApplication.notificationManager).getNotification(11) != null);
		assertEquals(Files.size(SAMPLE.resolve("apk/sample-app.apk")), APK.length());
		assertEquals(Uri.parse("file://" + APK), shadowOf(apps).getNextStartedActivity().getData());

		// Row 1 opens its web address instead of downloading.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("http://web.example/", shadowOf(apps).getNextStartedActivity().getDataString());
	}
}
