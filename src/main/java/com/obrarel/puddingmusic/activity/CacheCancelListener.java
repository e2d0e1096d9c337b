/*
 * Does nothing when clicked, so choosing it in the cache deletion dialog leaves the selected songs
 * and their files untouched.
 */
package com.obrarel.puddingmusic.activity;

import android.content.DialogInterface;

/**
 * Dialog click handler that cancels the cache
 * deletion dialog without performing any action.
 */
final class CacheCancelListener implements DialogInterface.OnClickListener {

    /** Reference to the cache activity */
    final CacheActivity activity;

    CacheCancelListener(CacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
