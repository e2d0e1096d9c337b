/*
 * Registered by the service, it maps each command action string to one call on the service or on
 * its shared static player. An action it does not know is ignored.
 */
package com.obrarel.puddingmusic.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the command broadcasts of the screens into player actions of the service.
 */
final class PlayerCommandReceiver extends BroadcastReceiver {

	final MusicService service;

	PlayerCommandReceiver(MusicService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.obrarel.action.PLAY")) {
			// A song that was already prepared resumes; otherwise the current one is started.
			if (service.currentSong != null) {
				// Resuming calls start without preparing again, so it relies on the player still
				// holding the prepared currentSong.
				MusicService.player.start();
				service.showPlayingNotification();
			} else {
				service.playCurrent();
			}
		} else if (action.equals("com.obrarel.action.PAUSE")) {
			MusicService.player.pause();
			// Pause sends updateIntent, while play sends no broadcast itself and shows the
			// notification instead.
			service.sendBroadcast(service.updateIntent);
		} else if (action.equals("com.obrarel.action.NEXT")) {
			service.playNext();
		} else if (action.equals("com.obrarel.action.PREVIOUS")) {
			service.playPrevious();
		} else if (action.equals("com.obrarel.action.jump_other")) {
			// A missing position extra plays index 0.
			service.playAt(intent.getIntExtra("position", 0));
		} else if (action.equals("com.obrarel.action.seek")) {
			// seekcurr is a percentage of the song's length.
			MusicService.player.seekTo(MusicService.player.getDuration() * intent.getIntExtra("seekcurr", 0) / 100);
		} else if (action.equals("com.obrarel.action.stop")) {
			// The player is stopped before stopSelf ends the service.
			MusicService.player.stop();
			service.stopSelf();
		}
	}
}
