/*
 * Last link of the slide chain. When the final movement ends, it calls openContentPage with the
 * target position carried unchanged through every link, reaching the activity through five parent
 * hops.
 */
package com.obrarel.puddingmusic;

import android.view.animation.Animation;

final class SlideEndCallbackListener implements Animation.AnimationListener {
    final SlideRestAnimationListener parent;
    private final int targetPosition;

    SlideEndCallbackListener(SlideRestAnimationListener restAnimationListener, int position) {
        parent = restAnimationListener;
        targetPosition = position;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        parent.parent.parent.parent.parent.activity.openContentPage(targetPosition);
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {}
    @Override
    public final void onAnimationStart(Animation animation) {}
}
