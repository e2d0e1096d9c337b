/*
 * Waits one second on its own thread, then sends 0x03 to the splash handler to end loading and
 * open the main screen.
 */
package com.obrarel.puddingmusic;

import android.os.SystemClock;

final class SplashDelayThread extends Thread {

    SplashDelayThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // SystemClock.sleep ignores interrupts, so the message is always sent after the wait.
        SystemClock.sleep(1000L);
        activity.dataHandler.sendEmptyMessage(0x03);
        super.run();
    }

    final SplashActivity activity;
}
