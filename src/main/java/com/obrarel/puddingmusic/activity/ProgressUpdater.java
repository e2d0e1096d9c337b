/*
 * Polls MusicService.player once a second for as long as activity.isActive holds. While it is
 * playing, it copies position and duration into the activity and sends message 20 to
 * progressHandler; nothing is sent while paused or before the player exists. Clearing isActive
 * stops the loop within about one second.
 */
package com.obrarel.puddingmusic.activity;

import com.obrarel.puddingmusic.service.MusicService;

/**
 * Background thread that reads the playback position and duration
 * once a second and posts a message to the activity's handler.
 */
final class ProgressUpdater extends Thread {

    /** Reference to the playback activity */
    final PlayActivity activity;

    ProgressUpdater(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        while (activity.isActive) {
            if (MusicService.player != null && MusicService.player.isPlaying()) {

                activity.currentPosition = MusicService.player.getCurrentPosition();
                activity.duration = MusicService.player.getDuration();

                activity.progressHandler.sendEmptyMessage(20);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        super.run();
    }
}
