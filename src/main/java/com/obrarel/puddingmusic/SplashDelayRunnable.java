/*
 * Blocks its thread for two seconds, then sends 0x03 to the splash handler, which fills the
 * progress bar and opens the main screen. An interrupt skips the message.
 */
package com.obrarel.puddingmusic;

final class SplashDelayRunnable implements Runnable {

    SplashDelayRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(2000L);
            activity.dataHandler.sendEmptyMessage(0x03);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final SplashActivity activity;
}
