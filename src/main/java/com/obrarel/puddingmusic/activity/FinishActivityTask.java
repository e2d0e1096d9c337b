/*
 * Fires on a Timer thread and posts what 55 to the activity's handler, the code
 * VersionCheckHandler answers by finishing the activity. This way the finish call happens on the
 * handler's thread rather than the timer's.
 */
package com.obrarel.puddingmusic.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task that posts a finish message
 * to the version check activity's handler.
 */
final class FinishActivityTask extends TimerTask {

    /** Reference to the parent handler for posting the finish message */
    final VersionCheckHandler handler;

    FinishActivityTask(VersionCheckHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message msg = Message.obtain();
        msg.what = 55;
        handler.activity.handler.sendMessage(msg);
    }
}
