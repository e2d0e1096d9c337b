/*
 * Turns horizontal flings on the day grids into month flips: a leftward fling shows the next month
 * and a rightward one shows the previous month.
 */
package com.obrarel.puddingmusic.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends GestureDetector.SimpleOnGestureListener {

	final CalendarBaseActivity activity;
	
	FlingListener (CalendarBaseActivity calendarActivity) {
		activity = calendarActivity;
	}

	public final boolean onFling (MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
		// A fling needs both a distance over 120 pixels and a horizontal speed over 200 per
		// second. Example: down at x 500, up at x 300 and a speed of 900 give the next month.
		if ((down.getX() - up.getX() > 120F) && (Math.abs(velocityX) > 200F)) {
			activity.showNextMonth();
			return true;
		} else if ((up.getX() - down.getX() > 120F) && (Math.abs(velocityX) > 200F)) {
			activity.showPreviousMonth();
			return true;
		}
		return false;
	}
}
