/*
 * Set on the service's player, it decides after each finished song whether to call playNext or to
 * let playback end.
 */
package com.obrarel.puddingmusic.service;

import android.media.MediaPlayer;

import com.obrarel.puddingmusic.MyApplication;

/**
 * Moves on when a song ends, by the repeat mode: 0 plays the list once, 1 loops it, 2 picks at
 * random and 3 repeats the song (playCurrent applies 2 and 3).
 */
final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

	final MusicService service;

	PlayCompletionListener(MusicService service) {
		this.service = service;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		// Only list mode at the last index stops; every other case goes on to playNext.
		if (MyApplication.dataStore.getRepeatMode() == 0
				&& service.currentIndex == MyApplication.getSongList().size() - 1) {
			return;
		}
		service.playNext();
	}
}
