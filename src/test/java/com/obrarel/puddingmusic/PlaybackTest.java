/*
 * Checks playback across MusicService, PlayActivity, the notification and MainActivity's song bar.
 * dayList writes one catalogue day, parses its two songs into the app's list and starts the
 * service. playing polls until the shared player runs song i. finish advances the main looper past
 * the sample's 60 second length so completion runs. Buttons and com.obrarel.action broadcasts are
 * driven in turn and checked through MusicService.player and MyApplication.dataStore.
 */
package com.obrarel.puddingmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obrarel.puddingmusic.activity.PlayActivity;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.service.MusicService;
import com.obrarel.puddingmusic.state.AppConfig;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PlaybackTest extends HostTest {
	/**
	 * Set by dayList; send needs it, so dayList must run first.
	 */
	private Application app;

	/** Puts a day's songs in the app's list and starts the service, as the day and player screens do. */
	private void dayList() throws Exception {
		day("20130601", "夏至");
		// Reads the songs file just written to the catalogue, so the list matches what the server
		// serves.
		JSONArray json = new JSONArray(Files.readString(catalogue.resolve("songs/20130601.json")));
		List<SongInfoDomain> songs = new ArrayList<>();
		for (int i = 0; i < json.length(); i++) {
			songs.add(new SongInfoDomain());
			songs.get(i).parseJson(json.getJSONObject(i));
		}
		MyApplication.setSongList(songs);
		app = RuntimeEnvironment.getApplication();
		// After create the service gets two start requests, with ids 1 and 2.
		Robolectric.buildService(MusicService.class).create().startCommand(0, 1).startCommand(0, 2);
	}

	private PlayActivity playScreen() throws Exception {
		dayList();
		return Robolectric.buildActivity(PlayActivity.class).setup().get();
	}

	private void send(String action) throws Exception {
		// Idling the main looper delivers the broadcast to registered receivers before send
		// returns.
		app.sendBroadcast(new Intent("com.obrarel.action." + action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until song i of the day plays. */
	private static void playing(int i) throws Exception {
		waitFor(() -> MusicService.player.isPlaying() && MyApplication.dataStore.getPosition() == i);
	}

	/** Plays the current song to its end. */
	private static void finish() {
		// 61 seconds passes the 60000 ms length HostTest gives the sample, so its completion
		// fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
	}

	@Test
	public void aDayPlaysFromTheFirstAndNextPreviousMoveOneSongWrapping() throws Exception {
		PlayActivity play = playScreen();
		play.findViewById(R.id.play).performClick();
		playing(0);
		// The application and the service hold the same MediaPlayer.
		assertSame(((MyApplication) app).mediaPlayer, MusicService.player);
		assertEquals("晨曲20130601", ((TextView) play.findViewById(R.id.lyric_title)).getText().toString());
		// The play thread posts the notification just after it starts the player.
		waitFor(() -> shadowOf(MyApplication.notificationManager).getNotification(667667) != null);
		Notification note = shadowOf(MyApplication.notificationManager).getNotification(667667);
		assertEquals("晨曲20130601", shadowOf(note).getContentTitle());
		Intent tap = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals(PlayActivity.class.getName(), tap.getComponent().getClassName());
		// Type 0 from the notification; the song bar's intent carries type 1.
		assertEquals(0, tap.getIntExtra("type", 1));

		// With two songs, next from 1 wraps to 0 and previous from 0 wraps to 1, through both
		// buttons and broadcasts.
		play.findViewById(R.id.next).performClick();
		playing(1);
		assertEquals("晚歌20130601", ((TextView) play.findViewById(R.id.lyric_title)).getText().toString());
		send("NEXT");
		playing(0);
		play.findViewById(R.id.previous).performClick();
		playing(1);
		send("PREVIOUS");
		playing(0);
	}

	@Test
	public void theRepeatButtonCyclesItsModesAndCompletionFollowsThem() throws Exception {
		PlayActivity play = playScreen();
		ImageButton repeat = play.findViewById(R.id.repeat);
		ListView list = play.findViewById(R.id.playlist);
		// populateItems lays out the rows so row 1 can be clicked.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(1);
		playing(1);
		finish();
		// In the starting mode the end of song 1, the last song, stops the player.
		assertFalse(MusicService.player.isPlaying());

		// Each click moves to the next mode, shown by its toast and icon: loop, random, single,
		// repeat, then loop again.
		cycle(repeat, "列表循环", R.drawable.loopbt);
		cycle(repeat, "随机播放", R.drawable.randbt);
		cycle(repeat, "单曲循环", R.drawable.singlebt);
		send("PLAY");
		playing(1);
		finish();
		// In single mode completion restarts song 1.
		playing(1);

		cycle(repeat, "列表播放", R.drawable.repeatbt);
		cycle(repeat, "列表循环", R.drawable.loopbt);
		finish();
		// In loop mode the end of the last song wraps to song 0.
		playing(0);
	}

	@Test
	public void shareAndDownloadWithNoSongShowAnError() {
		// No dayList here, so the song list is empty.
		PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
		for (int button : new int[] {R.id.btn_share, R.id.btn_download}) {
			play.findViewById(button).performClick();
			assertEquals("error", ShadowToast.getTextOfLatestToast());
		}
	}

	private static void cycle(ImageButton repeat, String toast, int icon) {
		repeat.performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(icon, shadowOf(repeat.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aRingingOrOffHookPhonePausesAndIdleResumes() throws Exception {
		dayList();
		send("PLAY");
		playing(0);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing and off-hook each pause; each idle after them resumes.
		int[] states = {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE,
				TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE};
		for (int state : states) {
			shadowOf(phone).setCallState(state);
			app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(state == TelephonyManager.CALL_STATE_IDLE, MusicService.player.isPlaying());
		}
	}

	@Test
	public void theMainScreensBarShowsThePlayingSongAndItsButtonPauses() throws Exception {
		dayList();
		send("PLAY");
		playing(0);
		// The calendar shows May 2013, a month it never fetches, so no fetch outlives the test.
		AppConfig.lastUpdateTime = 1368600000000L;
		// Built after playback started, so the bar reads the running song.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView title = main.findViewById(R.id.main_song_name_tv);
		assertEquals("晨曲20130601", title.getText().toString());
		// Clicking play_png while playing pauses.
		main.findViewById(R.id.play_png).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MusicService.player.isPlaying());

		send("NEXT");
		playing(1);
		assertEquals("晚歌20130601", title.getText().toString());
		main.findViewById(R.id.main_open_play_bar).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), open.getComponent().getClassName());
		// Type 1 from the song bar, against 0 from the notification.
		assertEquals(1, open.getIntExtra("type", 0));
	}
}
