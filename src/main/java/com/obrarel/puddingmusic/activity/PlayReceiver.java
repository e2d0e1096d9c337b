package com.obrarel.puddingmusic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrarel.puddingmusic.service.MusicService;
import com.obrarel.puddingmusic.state.AppConfig;

final class PlayReceiver extends BroadcastReceiver
{
    final PlayActivity activity;

    PlayReceiver(PlayActivity mActivity)
    {
        activity = mActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // action_update means playback state changed: isLoading becomes false, and the play and
        // pause buttons swap to match the player.
        if (intent.getAction().equals("com.obrarel.action.action_update"))
        {
            AppConfig.isLoading = false;
            if (MusicService.player.isPlaying())
            {
                activity.playButton.setVisibility(View.GONE);
                activity.pauseButton.setVisibility(View.VISIBLE);
                // Both buttons are re-enabled only in the playing case. The paused branch leaves
                // their enabled and clickable state as it was.
                activity.playButton.setEnabled(true);
                activity.playButton.setClickable(true);
                activity.pauseButton.setEnabled(true);
                activity.pauseButton.setClickable(true);
            }
            else
            {
                activity.playButton.setVisibility(View.VISIBLE);
                activity.pauseButton.setVisibility(View.GONE);
            }
        }
        else
        {
            // Any action other than the two update actions is ignored.
            if (!intent.getAction().equals("com.obrarel.action.action_update_current"))
                return;
            
            // isLoading true marks the current song as changed: controls, song info and playlist
            // highlight are refreshed together.
            AppConfig.isLoading = true;
            activity.updateControls();
            activity.showCurrentSong();
            
            if (activity.playlistAdapter != null)
                activity.playlistAdapter.notifyDataSetChanged();
        }
    }
}
