/*
 * Supplies a GridView with 35 consecutive dates, five weeks, starting from a Sunday computed from
 * the Calendar it is given. Mode 0 starts from the 1st of that calendar's month. Mode 1, used for
 * today's month, starts from a day that the Utils helpers pick from the given day and month.
 * buildDates runs once in the constructor, and getView turns each stored Date into a reused or new
 * BadgeView updated with its day number and month index.
 */
package com.obrarel.puddingmusic.calendar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.adapter.view.BadgeView;
import com.obrarel.puddingmusic.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class DayAdapter extends BaseAdapter {
	
	ArrayList dates;
	private Activity activity;
	private Resources resources;
	private Calendar monthCalendar = Calendar.getInstance();
	private int gridMonth = 0;
	private Calendar scratchCalendar = Calendar.getInstance();
	private Animation fadeInAnimation;
	private int mode = 0;

	/**
	 * The calendar is used as given, not copied, and ends up 35 days past the grid start, so
	 * callers pass one they no longer need; rebuildGrids passes fresh copies.
	 */
	public DayAdapter(Activity activity, Calendar calendar, int mode) {
		monthCalendar = calendar;
		this.activity = activity;
		resources = this.activity.getResources();
		this.mode = mode;
		dates = buildDates();
		this.fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
		this.fadeInAnimation.setFillAfter(true);
	}
	
	private ArrayList buildDates(){
		int year = monthCalendar.get(Calendar.YEAR);
		int month = monthCalendar.get(Calendar.MONTH);
		int daySeed = monthCalendar.get(Calendar.DAY_OF_MONTH);
				
		if (mode == 1) {
			switch (month) {
				case 6:
					if (daySeed == 28) {
						daySeed = 29;
					}
					break;
				default:
					break;
			}
			int dayMonth = Utils.monthOf28DaysBefore(daySeed, month);
			int dayIndex = Utils.dayOf28DaysBefore(daySeed, dayMonth);
			
			// A January window whose start month is not January starts in the previous year.
			// Example: month 0 with a start month of 11 sets the year back by one.
			if (month == 0 && dayMonth != 0) {
				monthCalendar.set(Calendar.YEAR, year - 1);
			} else {
				monthCalendar.set(Calendar.YEAR, year);
			}
			
			monthCalendar.set(Calendar.MONTH, dayMonth);
			monthCalendar.set(Calendar.DAY_OF_MONTH, dayIndex);
	
			// A Sunday start is moved to another position
			if (this.monthCalendar.get(Calendar.DAY_OF_WEEK) == 1) {
				int previousMonth = Utils.monthOf27DaysBefore(daySeed, month);
				monthCalendar.set(Calendar.MONTH, previousMonth);
				int dIndex = Utils.dayOf27DaysBefore(daySeed, Utils.monthOf27DaysBefore(daySeed, month));
				monthCalendar.set(Calendar.DAY_OF_MONTH, dIndex);
			}
		} else {
			
			monthCalendar.set(Calendar.YEAR, year);
			
			monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
		}
		
		gridMonth = monthCalendar.get(Calendar.MONTH);
		
		// Step back to the Monday of the week, then one more day
		int dow = this.monthCalendar.get(Calendar.DAY_OF_WEEK);
		int offset = dow - 2;
		if (offset < 0) {
			offset = 6;
		}
		
		monthCalendar.add(Calendar.DAY_OF_WEEK, -offset);
		monthCalendar.add(Calendar.DAY_OF_WEEK, -1);
		ArrayList dateList = new ArrayList();
		for (int i = 1; i <= 35; i++) {
			// Calendar.getTime returns a new Date on each pass, so the 35 entries stay distinct
			// while the calendar moves on.
			Date date = this.monthCalendar.getTime();
			dateList.add(date);
			this.monthCalendar.add(Calendar.DATE, 1);
		}
		return dateList;
	}

	public final int getCount() {
		return dates.size();
	}

	public final Object getItem(int position) {
		return dates.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup viewGroup) {
		Date date = (Date)getItem(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayMonth = calendar.get(Calendar.MONTH);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int dayNum = date.getDate();
		BadgeView selectDayView;
        // Reuses the recycled view only when it is a BadgeView, then passes it the day of month
        // and that date's month index.
        if((view != null) && (view instanceof BadgeView)){
        	selectDayView = (BadgeView)view;
        } else {
			selectDayView = new BadgeView(activity);
	    }
        selectDayView.update(dayNum, dayMonth);
	    return selectDayView;
	}
	
	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
