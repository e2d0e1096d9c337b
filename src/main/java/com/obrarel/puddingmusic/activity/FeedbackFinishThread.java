/*
 * Waits 1.5 seconds on its own thread, then posts message 55 to the feedback activity's
 * responseHandler, reached through the given FeedbackHandler.
 */
package com.obrarel.puddingmusic.activity;

import android.os.SystemClock;

final class FeedbackFinishThread extends Thread
{
    final FeedbackHandler handler;

    FeedbackFinishThread(FeedbackHandler mHandler)
    {
        handler = mHandler;
    }

    @Override
    public final void run()
    {
        // Sleeping here keeps the delay off the UI thread.
        SystemClock.sleep(1500L);
        handler.activity.responseHandler.sendEmptyMessage(55);
    }
}
