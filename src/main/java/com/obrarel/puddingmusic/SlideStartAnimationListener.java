/*
 * First link of a chain of animation listeners. When its animation ends, it clears the given cell,
 * fills the cell at position + offset with its date, and lifts that cell, handing off to
 * SlideHideAnimationListener. Each later link keeps a parent reference back toward this one to
 * reach the activity. Each passes targetPosition along unchanged until the last link opens the
 * content page.
 */
package com.obrarel.puddingmusic;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obrarel.puddingmusic.adapter.view.CalendarDayView;

final class SlideStartAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;
    private final CalendarDayView item;
    private final int position;
    private final int offset;
    private final int targetPosition;
    
    SlideStartAnimationListener(MainActivity mainActivity, CalendarDayView dayView, 
            int startPosition, int positionOffset, int target) {
        activity = mainActivity;
        item = dayView;
        position = startPosition;
        offset = positionOffset;
        targetPosition = target;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        // The old cell is cleared before the next cell is filled. The two can be the same cell
        // when offset is 0.
        item.clear();

        CalendarDayView nextItem = activity.calendarAdapter.getCell(position + offset);
        activity.updateCellDate(position + offset, nextItem);

        // RELATIVE_TO_SELF -5.0 moves the cell up by five times its own height over 500 ms.
        TranslateAnimation riseAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, 
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, 
                Animation.RELATIVE_TO_SELF, -5.0F);
        riseAnimation.setDuration(500L);
        riseAnimation.setAnimationListener(new SlideHideAnimationListener(this, targetPosition));
        
        nextItem.startAnimation(riseAnimation);
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {}
    @Override
    public final void onAnimationStart(Animation animation) {}
}
