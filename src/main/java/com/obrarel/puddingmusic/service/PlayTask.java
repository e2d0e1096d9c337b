/*
 * Works on the service's shared static player and its currentSong; setDataSource, prepare and
 * start have to run in that order.
 */
package com.obrarel.puddingmusic.service;

/**
 * Prepares the service's current song in the player off the main thread, starts it and shows the
 * playing notification.
 */
final class PlayTask implements Runnable {

	final MusicService service;

	PlayTask(MusicService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		try {
			MusicService.player.setDataSource(service.currentSong.getFile());
			MusicService.player.prepare();
			MusicService.player.start();
			service.showPlayingNotification();
		} catch (Exception e) {
			// A failure is only logged, so no notification appears and nothing is reported back.
			e.printStackTrace();
		}
	}
}
