/*
 * Empty handler for the cancel choice of the clear-cache dialog. Clicking it deletes nothing and
 * schedules no finish, unlike DeleteFilesListener, so the activity stays open.
 */
package com.obrarel.puddingmusic.activity;

import android.content.DialogInterface;

/**
 * Click handler for the "cancel" button in the
 * clear-cache confirmation dialog.
 * No-op implementation that simply closes the dialog.
 */
final class ClearCacheCancelListener implements DialogInterface.OnClickListener {

    /** Reference to the clear cache activity */
    final ClearCacheActivity activity;

    ClearCacheCancelListener(ClearCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {}
}
