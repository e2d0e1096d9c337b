/*
 * Rebuilds the three day grids whenever any flip animation ends, so the flipper again holds the
 * previous, current and next months around the month the flip moved to.
 */
package com.obrarel.puddingmusic.calendar;

import android.view.animation.Animation;

final class FlipEndListener implements Animation.AnimationListener {
	
	final CalendarBaseActivity activity;
	
	FlipEndListener (CalendarBaseActivity calendarActivity) {
		activity = calendarActivity;
	}

	public final void onAnimationEnd (Animation animation) {
		activity.rebuildGrids();
	}

	public final void onAnimationRepeat (Animation animation) {
		;
	}

	public final void onAnimationStart (Animation animation) {
		;
	}
}
