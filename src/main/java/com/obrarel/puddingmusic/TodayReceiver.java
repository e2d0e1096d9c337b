/*
 * Reads the name and todayId extras, the pair CalendarAdapter broadcasts when it draws today's
 * cell. For a "Today" message it may start the activity's focus walk.
 */
package com.obrarel.puddingmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrarel.puddingmusic.state.AppConfig;

final class TodayReceiver extends BroadcastReceiver {

    TodayReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String name = intent.getStringExtra("name");
        // todayPosition is stored even when no walk starts, and a missing extra gives 0.
        activity.todayPosition = intent.getIntExtra("todayId", 0);
        if(name.equals("Today") && (activity.todayPosition > 7) && (activity.todayPosition != 0)) {
            // The focus starts one row of seven earlier: for today at index 10 it becomes 3. An
            // index of 7 or less starts nothing.
            activity.focusPosition = activity.todayPosition - 7;
            AppConfig.animating = true;
            activity.startFocusWalk();
        }
    }

    final MainActivity activity;
}
