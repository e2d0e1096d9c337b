/*
 * Copies the buffered percentage reported by MediaPlayer, 0 to 100, into the seek bar's secondary
 * progress, which PlayHandler also drives on a 0 to 100 scale.
 */
package com.obrarel.puddingmusic.activity;

import android.media.MediaPlayer;

final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener
{
    final PlayActivity activity;

    BufferingUpdateListener(PlayActivity mActivity)
    {
        activity = mActivity;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer player, int percent)
    {
        activity.seekBar.setSecondaryProgress(percent);
    }
}
