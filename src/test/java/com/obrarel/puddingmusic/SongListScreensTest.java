/*
 * Drives the downloaded-songs screen (CacheActivity) and the favourites screen (CollectActivity)
 * under Robolectric. Each test seeds rows through DownloadDao or CollectDao first, then builds the
 * screen with setup(), so the lists and size texts already show those rows. tap idles the main
 * looper before touching a row, because rows exist as ListView children only after layout.
 * assertPlays reads the latest started service and the latest broadcast, so it must follow the tap
 * it checks. Both lists put the newest row first: if sid 1 and then sid 2 are seeded, position 0
 * holds sid 2.
 */
package com.obrarel.puddingmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.obrarel.puddingmusic.activity.CacheActivity;
import com.obrarel.puddingmusic.activity.CollectActivity;
import com.obrarel.puddingmusic.cache.dao.CollectDao;
import com.obrarel.puddingmusic.cache.dao.DownloadDao;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.service.MusicService;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The downloaded music screen (CacheActivity) and the favourites screen (CollectActivity). */
public class SongListScreensTest extends HostTest {

	/** A finished download, stored as DownloadThread stores it: its file, then its row. */
	private static File download(String sid, String song) throws Exception {
		// The file name is the song name passed through Utils.stripPunctuation, plus .mp3. The
		// delete test seeds "晚歌!", so it passes only if the screen builds the same name when it
		// deletes.
		File file = new File(AppConfig.downloadDir + Utils.stripPunctuation(song) + ".mp3");
		// The file holds the three bytes "old". The manage test reads them back to show that an
		// existing file was not downloaded over.
		Files.write(file.toPath(), "old".getBytes());
		new DownloadDao(RuntimeEnvironment.getApplication()).insert(sid, song, "歌手", "专辑", MP3, "20130601", "3");
		return file;
	}

	private static void collect(String sid, String song) {
		new CollectDao(RuntimeEnvironment.getApplication()).insert(sid, song, "歌手", "", "专辑", "", "", MP3, "20130601", "4");
	}

	private static CacheActivity cache() {
		// setup() takes the screen through create, start and resume, with the extra "type" set to
		// 1.
		return Robolectric.buildActivity(CacheActivity.class, new Intent().putExtra("type", 1)).setup().get();
	}

	private static CollectActivity favourites() {
		return Robolectric.buildActivity(CollectActivity.class).setup().get();
	}

	/** Lays the list out and taps its row. */
	private static ListView tap(Activity screen, int listId, int position) {
		// Runs pending main-thread work, including layout, so that getChildAt(position) returns a
		// row view; only rows already on screen exist as children.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = screen.findViewById(listId);
		list.performItemClick(list.getChildAt(position), position, position);
		return list;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The tap started MusicService and asked it to play the list from that position. */
	private static void assertPlays(Activity screen, int position, String sid) {
		List<Intent> started = shadowOf(screen).getAllStartedServices();
		assertEquals(MusicService.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent jump = sent.get(sent.size() - 1);
		assertEquals("com.obrarel.action.jump_other", jump.getAction());
		assertEquals(position, jump.getIntExtra("position", -1));
		// MyApplication.getSongList() must hold the tapped song's sid at the position that the
		// broadcast carries.
		assertEquals(sid, ((SongInfoDomain) MyApplication.getSongList().get(position)).getSid());
	}

	@Test
	public void rowTapHandsTheListToTheServiceAtThatPosition() throws Exception {
		download("1", "晨曲");
		download("2", "晚歌");
		CacheActivity downloads = cache();
		// The list is newest first, so sid 2 is at position 0 and tapping position 1 plays sid 1.
		tap(downloads, R.id.cache_song_list, 1);
		assertPlays(downloads, 1, "1");

		collect("1", "晨曲");
		collect("2", "晚歌");
		CollectActivity favourites = favourites();
		// Favourites are ordered the same way, so position 0 is sid 2.
		tap(favourites, R.id.my_trackmenu, 0);
		assertPlays(favourites, 0, "2");
	}

	@Test
	public void deleteInEditModeRemovesTheTickedFileAndRowAndLeavesEditMode() throws Exception {
		File kept = download("1", "晨曲");
		File ticked = download("2", "晚歌!");
		CacheActivity screen = cache();
		// Each download was seeded with "3" as its last field and a 3-byte file, so two of them
		// show 6M and one shows 3M.
		assertEquals("6M", text(screen, R.id.size_text));
		// Enters edit mode, in which tapping a row ticks it instead of playing it.
		screen.findViewById(R.id.delete_edit_layout).performClick();
		// Position 0 is the newer download, sid 2 ("晚歌!"), which is the file named ticked.
		tap(screen, R.id.cache_song_list, 0);
		assertEquals("删除(1)", text(screen, R.id.delete));
		screen.findViewById(R.id.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the screen's posted updates run before the file, the table and the texts are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(ticked.exists());
		assertTrue(kept.exists());
		assertEquals(1, new DownloadDao(screen).queryAll().size());
		assertEquals("3M", text(screen, R.id.size_text));
		assertEquals(View.GONE, screen.findViewById(R.id.edit_menu_layout).getVisibility());
		// Out of edit mode, a row tap plays again instead of ticking.
		assertEquals(1, tap(screen, R.id.cache_song_list, 0).getCount());
		assertPlays(screen, 0, "1");
	}

	@Test
	public void cancellingAFavouriteRemovesItFromTheList() throws Exception {
		collect("1", "晨曲");
		collect("2", "晚歌");
		CollectActivity screen = favourites();
		// Each favourite was seeded with "4" as its last field, so two give 8M, one gives 4M and
		// none gives 0M.
		assertEquals("8M", text(screen, R.id.file_size));
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = screen.findViewById(R.id.my_trackmenu);
		// The action icon on row 0 cancels the newest favourite, sid 2, which leaves sid 1 in both
		// the list and the table.
		list.getChildAt(0).findViewById(R.id.action_icon).performClick();

		assertEquals(1, list.getCount());
		assertEquals("1", ((SongInfoDomain) new CollectDao(screen).queryAll().get(0)).getSid());
		assertEquals("4M", text(screen, R.id.file_size));

		// The cancel changed the list, so the looper is idled again before row 0 is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(0).findViewById(R.id.action_icon).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // lays the emptied list out
		assertEquals(0, list.getCount());
		assertEquals("0M", text(screen, R.id.file_size));
	}

	@Test
	public void manageModeQueuesOnlySongsNotYetDownloaded() throws Exception {
		// The sample mp3 must be in place before the downloads start; the new files are compared
		// with its length.
		copy("mp3/sample.mp3", "files/mp3/sample.mp3");
		// Sid 3 is both downloaded and a favourite. It was collected first, so it sits at position
		// 2.
		File old = download("3", "老歌");
		collect("3", "老歌");
		collect("1", "晨曲");
		collect("2", "晚歌");
		CollectActivity screen = favourites();
		screen.findViewById(R.id.action_manage).performClick();
		// Tapping sid 3, which is already downloaded, leaves the count at 0.
		tap(screen, R.id.my_trackmenu, 2);
		assertEquals("确定(0)", text(screen, R.id.confirm_download));
		tap(screen, R.id.my_trackmenu, 0);
		tap(screen, R.id.my_trackmenu, 1);
		assertEquals("确定(2)", text(screen, R.id.confirm_download));
		// Ticking the two songs that are not yet downloaded is enough to check select_all; the
		// downloaded row is not counted.
		assertTrue(((CheckBox) screen.findViewById(R.id.select_all)).isChecked());
		screen.findViewById(R.id.confirm_download).performClick();

		DownloadDao downloads = new DownloadDao(screen);
		// Downloads run off the main thread, so the test polls until the old row and the two new
		// rows are stored.
		waitFor(() -> downloads.queryAll().size() == 3);
		long sample = SAMPLE.resolve("mp3/sample.mp3").toFile().length();
		assertEquals(sample, new File(AppConfig.downloadDir + "晨曲.mp3").length());
		assertEquals(sample, new File(AppConfig.downloadDir + "晚歌.mp3").length());
		// The old file still holds "old", so sid 3 was not queued again.
		assertEquals("old", new String(Files.readAllBytes(old.toPath())));
	}
}
