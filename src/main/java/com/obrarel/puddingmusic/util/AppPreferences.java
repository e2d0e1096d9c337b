/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each setter uses
 * commit, which writes synchronously on the calling thread before it returns.
 */
package com.obrarel.puddingmusic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Player and push settings kept in the "config" preferences.
 */
public final class AppPreferences {

	private final SharedPreferences prefs;

	public AppPreferences(Context context) {
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/** Index of the current song in the play list. */
	public int getPosition() {
		// A missing key reads as 0, the first song.
		return prefs.getInt("position", 0);
	}

	public void setPosition(int position) {
		prefs.edit().putInt("position", position).commit();
	}

	/** 0 list, 1 loop, 2 random, 3 single. */
	public int getRepeatMode() {
		// A missing key reads as 0, list mode.
		return prefs.getInt("repeat_mode", 0);
	}

	public void setRepeatMode(int mode) {
		prefs.edit().putInt("repeat_mode", mode).commit();
	}

	/** Push is on until switched off. */
	public boolean isPushOn() {
		return prefs.getBoolean("push_on", true);
	}

	public void setPushEnabled(boolean on) {
		prefs.edit().putBoolean("push_on", on).commit();
	}
}
