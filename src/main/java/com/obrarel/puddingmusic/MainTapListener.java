/*
 * Turns single taps on the main activity's calendar grid into a select-then-open action, reading
 * and writing the activity's fields directly. A first tap on a cell only records it in lastIndex.
 * A second tap on the same cell sets dateKey from that cell's date, swaps the background image,
 * shows the day's info, updates the cell and slides it, then copies lastIndex into
 * selectedPosition. When the shown month and year match selectedCalendar, cells after
 * todayPosition can only be marked, never opened.
 */
package com.obrarel.puddingmusic;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterView;

import com.obrarel.puddingmusic.adapter.view.CalendarDayView;
import com.obrarel.puddingmusic.util.DateFormatter;
import com.obrarel.puddingmusic.util.Utils;

import java.util.Calendar;
import java.util.Date;

final class MainTapListener extends GestureDetector.SimpleOnGestureListener {

    MainTapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // pointToPosition maps the touch coordinates to an adapter index. A tap between cells
        // gives INVALID_POSITION, which is folded into cell 0 so that getItem and getCell still
        // get a usable index.
        int position = (activity.calendarGrid).pointToPosition((int) event.getX(), (int)event.getY());
        if(position == AdapterView.INVALID_POSITION) {
            position = 0;
        }
        // todayPosition acts as an upper limit only while the shown month and year equal those of
        // selectedCalendar.
        if( (activity.currentMonth == activity.selectedCalendar.get(Calendar.MONTH)) && (activity.currentYear == activity.selectedCalendar.get(Calendar.YEAR)) ) {
            if(position <= activity.todayPosition) {
                // a second tap on the marked cell opens that day
                if(position == activity.lastIndex) {
                    Date currentDate = (Date) activity.calendarAdapter.getItem(position);
                    activity.dateKey = DateFormatter.formatDate(currentDate);
                    activity.backgroundImage.setImageBitmap(activity.loadSampledBitmap(activity.dateImageName(position), 2, 0));
                    activity.showDayInfo(position, 0);
                    CalendarDayView calendarDayView = activity.calendarAdapter.getCell(position);
                    activity.updateCellDate(position, calendarDayView);
                    // daysLeftInWeek is derived from the grid index alone, and its result goes to
                    // slideCell together with the cell's view and position.
                    int daysLeft = Utils.daysLeftInWeek(position);
                    activity.slideCell(daysLeft, activity.calendarAdapter.getCell(position), position, 0);
                    activity.selectedPosition = activity.lastIndex;
                } else {
                    activity.lastIndex = position;
                }
            } else {
                // A tap after today's cell in this month only moves the mark, so a later day can't
                // be opened here.
                activity.lastIndex = position;
            }
        } else {
            // a second tap on the marked cell opens that day
            if(position == activity.lastIndex) {
                // Outside the selected month no todayPosition limit applies, so any marked cell
                // opens on its second tap.
                Date currentDate = (Date) activity.calendarAdapter.getItem(position);
                activity.dateKey = DateFormatter.formatDate(currentDate);
                activity.backgroundImage.setImageBitmap(activity.loadSampledBitmap(activity.dateImageName(position), 2, 0));
                activity.showDayInfo(position, 0);
                CalendarDayView calendarDayView = activity.calendarAdapter.getCell(position);
                activity.updateCellDate(position, calendarDayView);
                int daysLeft = Utils.daysLeftInWeek(position);
                // these days are not slid in
                if( !(activity.dateKey.equals("20130526") || activity.dateKey.equals("20130527") || activity.dateKey.equals("20130528") || activity.dateKey.equals("20130529") || activity.dateKey.equals("20130530") || activity.dateKey.equals("20130531")) ) {
                    activity.slideCell(daysLeft, activity.calendarAdapter.getCell(position), position, 0);
                }
                activity.selectedPosition = activity.lastIndex;
            } else {
                activity.lastIndex = position;
            }
        }
        // Returning false leaves the tap unconsumed.
        return false;
    }

    final MainActivity activity;
}
