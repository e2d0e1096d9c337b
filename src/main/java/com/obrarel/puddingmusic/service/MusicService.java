/*
 * Background player service driven by broadcasts. It registers a PlayerCommandReceiver for the
 * play, pause, previous, next, seek, stop and other actions, and a PhoneStatRec for phone state.
 * It shares one static MediaPlayer with MyApplication and keeps an index into the application's
 * song list, saved in dataStore and read back in onStart. Every track change goes through
 * playCurrent, which applies the repeat mode, saves the index, broadcasts the new current song,
 * resets the player and starts a PlayTask thread.
 */
package com.obrarel.puddingmusic.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.activity.PlayActivity;
import com.obrarel.puddingmusic.model.SongInfoDomain;

import java.util.Random;

public class MusicService extends Service {
	MyApplication app;
	SongInfoDomain currentSong;
	Intent updateIntent;
	private TelephonyManager telephonyManager;
	private PlayerCommandReceiver receiver;
	private PhoneStatRec phoneStatRec;
	private PhoneStateListener phoneListener;
	public static int defaultMode = 1;
	Context context;

	private Random random;
	/**
	 * Copy of dataStore's repeat mode, reloaded on each playCurrent. In mode 2 an index is drawn
	 * at random. In mode 3 pendingIndex from the last playAt is always used, so next and previous
	 * land on that same track too.
	 */
	int playMode = 0;
	int pendingIndex = 0;
	int lastPosition = 0;
	int tempIndex = 0;

	public static MediaPlayer player;	
	int currentIndex;
	boolean pausedByCall = false;
	/**
	 * Set by playAt so that an explicit pick is not replaced by a random one in mode 2; cleared
	 * after each playCurrent.
	 */
	boolean trackChosen = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();		
		this.context = MusicService.this.getApplicationContext();

		this.phoneStatRec = new PhoneStatRec(this);
		this.receiver = new PlayerCommandReceiver(this);
		
		this.app = MyApplication.getInstance();
		// The player is shared through MyApplication, so a player created here is stored back for
		// later service instances.
		this.player = MyApplication.getInstance().mediaPlayer;
		if (this.player == null) {
			this.player = new MediaPlayer();
			MyApplication.getInstance().mediaPlayer = this.player;
		}		
		
		this.updateIntent = new Intent("com.obrarel.action.action_update");		
		this.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// Clears any playing notice left over from an earlier run.
		MyApplication.notificationManager.cancel(667667);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obrarel.action.PLAY");
		filter.addAction("com.obrarel.action.PAUSE");
		filter.addAction("com.obrarel.action.PREVIOUS");
		filter.addAction("com.obrarel.action.NEXT");
		filter.addAction("com.obrarel.action.seek");
		filter.addAction("com.obrarel.action.stop");
		filter.addAction("com.obrarel.action.jump_other");
		filter.addAction("com.obrarel.action.star_threa");
		this.registerReceiver(this.receiver, filter);

		IntentFilter phoneFilter = new IntentFilter();
		phoneFilter.addAction("android.intent.action.PHONE_STATE");
		this.registerReceiver(this.phoneStatRec, phoneFilter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(this.receiver);
		unregisterReceiver(this.phoneStatRec);
	
		// Stopping resets the saved position to 0 and the repeat mode to 1, so the next onStart
		// begins at the first track.
		MyApplication.dataStore.setPosition(0);
		MyApplication.dataStore.setRepeatMode(1);

		MyApplication.notificationManager.cancel(667667);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Each start command rereads the saved index and installs a new completion listener on the
		// shared player.
		currentIndex = MyApplication.dataStore.getPosition();
		
		this.random = new Random();	
		
		this.player.setOnCompletionListener(new PlayCompletionListener(this));

		super.onStart(intent, startId);
	}

	final void playCurrent() {
		this.playMode = MyApplication.dataStore.getRepeatMode();
		if (this.app.getSongList() != null && this.app.getSongList().size() > 0) {
			// mode 2 picks a random track unless one was chosen explicitly
			if (this.playMode == 2) {
				if (!this.trackChosen) {
					this.currentIndex = this.random.nextInt(this.app
							.getSongList().size());
				}
			} else if (this.playMode == 3) {
				this.currentIndex = this.pendingIndex;
			}

			MyApplication.dataStore.setPosition(this.currentIndex);
			this.currentSong = (SongInfoDomain) this.app.getSongList().get(this.currentIndex);
			sendBroadcast(new Intent(
					"com.obrarel.action.action_update_current"));

			this.trackChosen = false;
			// Reset returns the player to its idle state before PlayTask runs on a separate
			// thread.
			this.player.reset();
			new Thread(new PlayTask(this)).start();
		}
	}

	void playAt(int index) {
		if (this.app.getSongList() != null && this.app.getSongList().size() > 0) {
			this.currentIndex = index;
			this.trackChosen = true;
			this.pendingIndex = this.currentIndex;
			playCurrent();
		}
	}

	void playPrevious() {
		if (this.app.getSongList() != null && this.app.getSongList().size() > 0) {
			// Wraps from the first track to the last; for example, with 10 songs, index 0 becomes
			// 9.
			if (this.currentIndex == 0) {
				this.currentIndex = this.app.getSongList().size() - 1;
			} else {
				this.currentIndex--;
			}
			playCurrent();
		}
	}

	void playNext() {
		if (this.app.getSongList() != null && this.app.getSongList().size() > 0) {
			// Wraps from the last track to the first; for example, index 9 of 10 becomes 0.
			if (this.currentIndex == this.app.getSongList().size() - 1) {
				this.currentIndex = 0;
			} else {
				this.currentIndex++;
			}
			playCurrent();
		}
	}

	void showPlayingNotification() {
		if (this.updateIntent == null) {
			this.updateIntent = new Intent("com.obrarel.action.action_update");
		}
		sendBroadcast(this.updateIntent);
		String text = this.currentSong.getSinger() + " - " + this.currentSong.getAlbum();
		Notification notification = new Notification(R.drawable.icon, text, 0L);
		Intent intent = new Intent(this, PlayActivity.class);
		intent.putExtra("type", 0);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		notification.setLatestEventInfo(this, this.currentSong.getSong(), text,
				pendingIntent);
		// ONGOING and NO_CLEAR keep the notice in place until the service cancels id 667667 on
		// create or destroy.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_INSISTENT;
		MyApplication.notificationManager.notify(667667, notification);
	}

}
