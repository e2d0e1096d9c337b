/*
 * Starts the splash loading animation just before the view tree draws, on every pre-draw pass
 * while registered. Returning true lets the draw go ahead.
 */
package com.obrarel.puddingmusic;

import android.view.ViewTreeObserver;

final class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    SplashPreDrawListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        activity.loadingAnimation.start();
        return true;
    }

    final SplashActivity activity;
}
