package com.obrarel.puddingmusic.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends GestureDetector.SimpleOnGestureListener {

	final CalendarBaseActivity activity;
	
	FlingListener (CalendarBaseActivity param) {
		activity = param;
	}

	/**
	 * A fling counts when it travels over 120 px horizontally with x velocity above 200 px/s.
	 * Right-to-left moves to the next month, left-to-right to the previous.
	 */
	public final boolean onFling (MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v1) {
		if ((motionEvent1.getX() - motionEvent2.getX() > 120F) && (Math.abs(v) > 200F)) {
			activity.showNextMonth();
			return true;
		} else if ((motionEvent2.getX() - motionEvent1.getX() > 120F) && (Math.abs(v) > 200F)) {
			activity.showPreviousMonth();
			return true;
		}
		return false;
	}
}
