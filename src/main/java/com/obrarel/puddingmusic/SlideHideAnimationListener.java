/*
 * Second link of the slide chain. Once the cell has risen, it hides the bottom layout and drops
 * dayImage straight down from its laid-out place over 650 ms, then hands off to
 * SlideLeftAnimationListener with the same target position.
 */
package com.obrarel.puddingmusic;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class SlideHideAnimationListener implements Animation.AnimationListener {
    final SlideStartAnimationListener parent;
    private final int targetPosition;

    SlideHideAnimationListener(SlideStartAnimationListener startAnimationListener, int position) {
        this.parent = startAnimationListener;
        this.targetPosition = position;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        parent.activity.bottomLayout.setVisibility(View.INVISIBLE);

        // The offsets are deltas from the laid-out position. With screenHeight 1280 and rowHeight
        // 100, the image moves down by 1280 - 100 - 20 = 1160 pixels.
        TranslateAnimation dropAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, 
                Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, 
                Animation.ABSOLUTE, parent.activity.screenHeight - parent.activity.rowHeight - 20); 
        dropAnimation.setDuration(650L);
        dropAnimation.setAnimationListener(new SlideLeftAnimationListener(this, targetPosition));
        
        parent.activity.dayImage.startAnimation(dropAnimation);
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {}
    @Override
    public final void onAnimationStart(Animation animation) {}
}
