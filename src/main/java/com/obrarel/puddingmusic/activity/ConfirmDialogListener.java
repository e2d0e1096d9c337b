/*
 * Handles any button of the dialog it is attached to, since which is ignored, by starting a
 * download of the PlayActivity's currentSong.
 */
package com.obrarel.puddingmusic.activity;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener
{
    final PlayActivity activity;

    ConfirmDialogListener(PlayActivity mActivity)
    {
        activity = mActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.startDownload(activity.currentSong);
    }
}
