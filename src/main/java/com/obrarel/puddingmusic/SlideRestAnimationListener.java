/*
 * Fifth link of the slide chain. It reverses the previous move, carrying dayImage from screenWidth
 * - 8 - 2 × width back to screenWidth - 8 - width over 200 ms, so the image bounces once before
 * SlideEndCallbackListener takes over.
 */
package com.obrarel.puddingmusic;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class SlideRestAnimationListener implements Animation.AnimationListener {
    final SlideBackAnimationListener parent;
    private final int targetPosition;

    SlideRestAnimationListener(SlideBackAnimationListener backAnimationListener, int position) {
        parent = backAnimationListener;
        targetPosition = position;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // With screenWidth 720 and width 100, X runs from 512 back to 612, at the same lowered
        // height.
        TranslateAnimation restAnimation = new TranslateAnimation(Animation.ABSOLUTE, 
                parent.parent.parent.parent.activity.screenWidth - 8 - parent.parent.parent.parent.activity.dayImage.getWidth() * 2, 
                Animation.ABSOLUTE, parent.parent.parent.parent.activity.screenWidth - 8 - parent.parent.parent.parent.activity.dayImage.getWidth(), 
                Animation.ABSOLUTE, parent.parent.parent.parent.activity.screenHeight - parent.parent.parent.parent.activity.rowHeight - 20, 
                Animation.ABSOLUTE, parent.parent.parent.parent.activity.screenHeight - parent.parent.parent.parent.activity.rowHeight - 20);
        restAnimation.setDuration(200L);
        // Fill-after keeps the image at this final offset once the chain stops. The earlier steps
        // are each followed at once by an animation starting where they ended.
        restAnimation.setFillAfter(true);
        restAnimation.setAnimationListener(new SlideEndCallbackListener(this, targetPosition));
        
        parent.parent.parent.parent.activity.dayImage.startAnimation(restAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
