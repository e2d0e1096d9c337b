/*
 * Keeps process-wide state in static fields: the preferences store, the notification manager, the
 * application context and the shared song list. onCreate fills them and sets instance;
 * MainActivity reads the song list and dataStore.getPosition() to show the current song.
 */
package com.obrarel.puddingmusic;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;

import cn.jpush.android.api.JPushInterface;

import com.obrarel.puddingmusic.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
	public static AppPreferences dataStore;
	public static NotificationManager notificationManager;
	public static Context appContext;
	public static MyApplication instance;
	/**
	 * Static, so it outlives any activity; setSongList replaces the reference, so a list fetched
	 * before that call is no longer the current one.
	 */
	public static List songList = new ArrayList();
	public static boolean loaded = false;
	public MediaPlayer mediaPlayer;
	public ArrayList pendingSongs = null;

	public static void clearSongList() {
		// Empties in place, so every holder of this reference sees it empty.
		songList.clear();
	}

	public static List getSongList() {
		return songList;
	}

	/**
	 * A null list, or the list already held, is ignored. The old list is cleared before
	 * replacement, so anyone still holding it sees it empty.
	 */
	public static void setSongList(List songs) {
		if (songs != null && songs != songList) {
			songList.clear();
			songList = songs;
		}
	}

	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		dataStore = new AppPreferences(appContext);
		mediaPlayer = new MediaPlayer();
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        pendingSongs = new ArrayList();
	}
}
