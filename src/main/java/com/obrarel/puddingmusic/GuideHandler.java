/*
 * Handler for the guide activity. On message code 2 it starts SplashActivity and finishes the
 * guide, so Back does not return to it. It ignores all other codes.
 */
package com.obrarel.puddingmusic;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class GuideHandler extends Handler {
    
    final GuideActivity activity;

    GuideHandler(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 2){
            Intent intent = new Intent(activity, SplashActivity.class);
            
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
