/*
 * ViewFlow switch listener for the guide pages. Reaching page index 2 schedules a GuideDelayTask
 * one second later, which signals the activity's handler to leave the guide.
 */
package com.obrarel.puddingmusic;

import android.view.View;

import java.util.Timer;

import org.taptwo.android.widget.ViewFlow;

final class GuidePageListener implements ViewFlow.ViewSwitchListener {
    final GuideActivity activity;

    GuidePageListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public final void onSwitched(View view, int page) {
        if (page == 2) {
            // Each switch onto page 2 creates a new Timer, so returning to that page schedules
            // another task.
            Timer timer = new Timer();
            timer.schedule(new GuideDelayTask(this), 1000L);
        }
    }
}
