/*
 * Handles the cleared signal (what 1) on the handler's thread by raising AppConfig.resetRequested,
 * zeroing lastUpdateTime and lastSelectedPosition in the shared config, and then closing the
 * clear-cache screen. Other message codes are ignored.
 */
package com.obrarel.puddingmusic.activity;

import android.os.Handler;
import android.os.Message;

import com.obrarel.puddingmusic.state.AppConfig;

/**
 * Message handler that processes cache clearing events.
 * On successful cache deletion, resets the app state
 * (resetRequested flag, lastUpdateTime, lastSelectedPosition)
 * and finishes the activity.
 */
final class ClearCacheHandler extends Handler {

    /** Reference to the clear cache activity that owns this handler */
    final ClearCacheActivity activity;

    ClearCacheHandler(ClearCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The shared values are changed before finish is called.
                AppConfig.resetRequested = true;
                AppConfig.lastUpdateTime = 0;
                AppConfig.lastSelectedPosition = 0;
                activity.finish();
                break;
        }
    }
}
