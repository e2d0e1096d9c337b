/*
 * Waits one second off the main thread, then posts message 3, on which CalendarHandler fills the
 * progress bar and finishes the screen.
 */
package com.obrarel.puddingmusic.calendar;

import android.os.SystemClock;

final class DelayedLoadThread extends Thread{

    final CalendarBaseActivity activity;

    DelayedLoadThread(CalendarBaseActivity calendarActivity) {
        this.activity = calendarActivity;
    }

    public final void run() {
        SystemClock.sleep(1000);
        activity.handler.sendEmptyMessage(3);
        super.run();
    }
}
