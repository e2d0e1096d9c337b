/*
 * Keeps the cache screen's mini player in step with playback broadcasts. An action_update
 * broadcast clears the shared AppConfig.isLoading flag, hides the loading bar and shows the play
 * icon with the tingzhi or bofang background depending on whether MusicService.player is playing.
 * An action_update_current broadcast sets the flag and asks the activity to redraw the mini
 * player.
 */
package com.obrarel.puddingmusic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.service.MusicService;

/**
 * Broadcast receiver for playback state updates in cache activity.
 * Updates the mini player bar play/pause icon based on the state.
 */
final class CacheUpdateReceiver extends BroadcastReceiver {

    /** Reference to the cache activity */
    final CacheActivity activity;

    /**
     * Creates the receiver bound to the given activity.
     *
     * @param activity the cache activity
     */
    CacheUpdateReceiver(CacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.obrarel.action.action_update")) {
            AppConfig.isLoading = false;
            // Assumes MusicService.player is already set when action_update arrives, and reads its
            // state at the moment the broadcast is received.
            if (MusicService.player.isPlaying()) {
                activity.playIcon.setVisibility(View.VISIBLE);
                activity.playIcon.setBackgroundResource(R.drawable.tingzhi);
                activity.loadingBar.setVisibility(View.GONE);
            } else {
                activity.playIcon.setVisibility(View.VISIBLE);
                activity.playIcon.setBackgroundResource(R.drawable.bofang);
                activity.loadingBar.setVisibility(View.GONE);
            }
        } else if (intent.getAction().equals("com.obrarel.action.action_update_current")) {
            // Setting the flag first means updateMiniPlayer runs while isLoading is true.
            AppConfig.isLoading = true;
            activity.updateMiniPlayer();
        }
    }
}
