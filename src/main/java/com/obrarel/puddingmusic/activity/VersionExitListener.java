/*
 * Closes the version check activity when the update dialog's exit button is clicked, with no
 * download or install started.
 */
package com.obrarel.puddingmusic.activity;

import android.content.DialogInterface;

/**
 * Click handler for the "exit" button in the update dialog.
 * Finishes the version check activity when triggered.
 */
final class VersionExitListener implements DialogInterface.OnClickListener {

    /** Reference to the version check activity */
    final CheckVersionActivity activity;

    VersionExitListener(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
