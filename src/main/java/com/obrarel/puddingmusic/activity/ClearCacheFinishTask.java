/*
 * Runs on the Timer thread one second after DeleteFilesListener schedules it. It posts message 1
 * to the activity's handler, the code ClearCacheHandler treats as cache cleared.
 */
package com.obrarel.puddingmusic.activity;

import java.util.TimerTask;

/**
 * Scheduled task that fires 1 second after deletion
 * to signal the ClearCacheHandler that cache clearing
 * is complete via a Handler message.
 */
final class ClearCacheFinishTask extends TimerTask {

    /** Reference to the delete files listener that initiated deletion */
    final DeleteFilesListener listener;

    ClearCacheFinishTask(DeleteFilesListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.handler.sendEmptyMessage(1);
    }
}
