/*
 * Switches the main screen's player bar between its loaded and loading states on two broadcast
 * actions, keeping AppConfig.isLoading in step with what is shown.
 */
package com.obrarel.puddingmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrarel.puddingmusic.state.AppConfig;

final class UpdateReceiver extends BroadcastReceiver {

    UpdateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.obrarel.action.action_update")) {
            // Clearing isLoading goes together with showing the play button and hiding the
            // spinner.
            AppConfig.isLoading = false;
            activity.playButton.setVisibility(View.VISIBLE);
            // The background is reset to the play image, replacing whatever image the button had
            // before.
            activity.playButton.setBackgroundResource(R.drawable.play_btn);
            activity.playProgress.setVisibility(View.GONE);
        } else if(intent.getAction().equals("com.obrarel.action.action_update_current")) {
            // The current-track action marks loading again and leaves redrawing the bar to
            // refreshPlayerBar.
            AppConfig.isLoading = true;
            activity.refreshPlayerBar();
        }
    }

    final MainActivity activity;
}
