/*
 * Timer task that, when it fires on the timer's thread, sends an empty message with code 2 to the
 * owning guide activity's handler.
 */
package com.obrarel.puddingmusic;

import java.util.TimerTask;

final class GuideDelayTask extends TimerTask {
    final GuidePageListener owner;

    GuideDelayTask(GuidePageListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        owner.activity.handler.sendEmptyMessage(2);
    }
}
