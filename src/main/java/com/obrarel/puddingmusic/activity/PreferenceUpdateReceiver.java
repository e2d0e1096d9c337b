/*
 * Updates the preference screen's song bar from playback broadcasts. action_update clears
 * AppConfig.isLoading, hides the loading bar and shows the play/pause button with the tingzhi
 * background. action_update_current sets the flag and calls refreshSongBar.
 */
package com.obrarel.puddingmusic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.state.AppConfig;

/**
 * Broadcast receiver for playback updates in the preference activity.
 * Shows the stop icon on a playback update and refreshes the
 * activity when the current song changes.
 */
final class PreferenceUpdateReceiver extends BroadcastReceiver {

    /** Reference to the preference activity */
    final PreferenceActivity activity;

    /**
     * Creates the receiver bound to the given activity.
     *
     * @param activity the preference activity
     */
    PreferenceUpdateReceiver(PreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.obrarel.action.action_update")) {
            AppConfig.isLoading = false;
            // The player state is not checked here, so every action_update sets the tingzhi
            // background, whereas the cache and collect receivers choose between tingzhi and
            // bofang.
            activity.playPauseButton.setVisibility(View.VISIBLE);
            activity.playPauseButton.setBackgroundResource(R.drawable.tingzhi);
            activity.loadingBar.setVisibility(View.GONE);
        } else if (intent.getAction().equals("com.obrarel.action.action_update_current")) {
            AppConfig.isLoading = true;
            activity.refreshSongBar();
        }
    }
}
