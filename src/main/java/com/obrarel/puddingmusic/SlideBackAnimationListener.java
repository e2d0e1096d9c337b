/*
 * Fourth link of the slide chain. When the rightward slide ends, it moves dayImage back left by
 * one image width at the same lowered height over 300 ms, then hands off to
 * SlideRestAnimationListener. It reaches the activity through three parent hops back to
 * SlideStartAnimationListener.
 */
package com.obrarel.puddingmusic;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class SlideBackAnimationListener implements Animation.AnimationListener {
    final SlideLeftAnimationListener parent;
    private final int targetPosition;

    SlideBackAnimationListener(SlideLeftAnimationListener leftAnimationListener, int position) {
        parent = leftAnimationListener;
        targetPosition = position;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The X offset runs from screenWidth - 8 - width to screenWidth - 8 - 2 × width. With
        // screenWidth 720 and width 100, it runs from 612 to 512. The Y offset stays at the drop
        // distance throughout.
        TranslateAnimation backAnimation = new TranslateAnimation(Animation.ABSOLUTE, 
                parent.parent.parent.activity.screenWidth - 8 - parent.parent.parent.activity.dayImage.getWidth(), 
                Animation.ABSOLUTE, parent.parent.parent.activity.screenWidth - 8 - parent.parent.parent.activity.dayImage.getWidth() * 2, 
                Animation.ABSOLUTE, parent.parent.parent.activity.screenHeight - parent.parent.parent.activity.rowHeight - 20, 
                Animation.ABSOLUTE, parent.parent.parent.activity.screenHeight - parent.parent.parent.activity.rowHeight - 20);
        backAnimation.setDuration(300L);
        backAnimation.setAnimationListener(new SlideRestAnimationListener(this, targetPosition));
        
        parent.parent.parent.activity.dayImage.startAnimation(backAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
    @Override
    public final void onAnimationStart(Animation animation) {}
}
