/*
 * On each timer run, posts empty message 74274 to the main activity's handler, which handles it on
 * its own thread.
 */
package com.obrarel.puddingmusic;

import java.util.TimerTask;

final class PollTask extends TimerTask {

    PollTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.sendEmptyMessage(74274);
    }

    final MainActivity activity;
}
