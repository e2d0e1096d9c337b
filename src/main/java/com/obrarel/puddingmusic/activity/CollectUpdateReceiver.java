/*
 * Mirrors playback broadcasts onto the collect screen's play bar. On action_update it clears
 * AppConfig.isLoading, hides the loading bar and shows playButton with the tingzhi background
 * while MusicService.player is playing, or bofang otherwise. On action_update_current it sets the
 * loading flag and has the activity rebuild the play bar. Other actions are ignored.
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
 * Broadcast receiver for playback state updates in collect activity.
 * Updates the play bar play/pause icon based on the current state.
 */
final class CollectUpdateReceiver extends BroadcastReceiver {

    /** Reference to the collect activity */
    final CollectActivity activity;

    /**
     * Creates the receiver bound to the given activity.
     *
     * @param activity the collect activity
     */
    CollectUpdateReceiver(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.obrarel.action.action_update")) {

            AppConfig.isLoading = false;
            // The play state is read from the player when the broadcast arrives, not taken from
            // the intent, so the icon reflects the player's state at that moment.
            if (MusicService.player.isPlaying()) {
                activity.playButton.setVisibility(View.VISIBLE);
                activity.playButton.setBackgroundResource(R.drawable.tingzhi);
                activity.loadingBar.setVisibility(View.GONE);
            } else {
                activity.playButton.setVisibility(View.VISIBLE);
                activity.playButton.setBackgroundResource(R.drawable.bofang);
                activity.loadingBar.setVisibility(View.GONE);
            }

        } else if (intent.getAction().equals("com.obrarel.action.action_update_current")) {
            AppConfig.isLoading = true;
            activity.updatePlayBar();
        }
    }
}
