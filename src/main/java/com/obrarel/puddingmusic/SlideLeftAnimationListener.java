/*
 * Third link of the slide chain. It keeps dayImage at the dropped height and slides it to the
 * right over 500 ms, then hands off to SlideBackAnimationListener.
 */
package com.obrarel.puddingmusic;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class SlideLeftAnimationListener implements Animation.AnimationListener {
    final SlideHideAnimationListener parent;
    private final int targetPosition;
    
    SlideLeftAnimationListener(SlideHideAnimationListener hideAnimationListener, int position) {
        parent = hideAnimationListener;
        targetPosition = position;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Both Y values repeat the drop distance because each new animation measures from the
        // laid-out position, so the image stays lowered. With screenWidth 720 and a width of 100,
        // X ends at 720 - 8 - 100 = 612.
        TranslateAnimation moveAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, 
                Animation.ABSOLUTE, parent.parent.activity.screenWidth - 8 - parent.parent.activity.dayImage.getWidth(), 
                Animation.ABSOLUTE, parent.parent.activity.screenHeight - parent.parent.activity.rowHeight - 20, 
                Animation.ABSOLUTE, parent.parent.activity.screenHeight - parent.parent.activity.rowHeight - 20); 
        moveAnimation.setDuration(500L);
        moveAnimation.setAnimationListener(new SlideBackAnimationListener(this, targetPosition));
        
        parent.parent.activity.dayImage.startAnimation(moveAnimation);
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {}
    @Override
    public final void onAnimationStart(Animation animation) {}
}
