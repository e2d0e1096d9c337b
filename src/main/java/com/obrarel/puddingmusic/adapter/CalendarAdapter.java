/*
 * Builds the 35 dates of a five-week calendar grid and renders each one as a CalendarDayView. In
 * mode 1 the grid starts near four weeks before the given day; in any other mode it starts from
 * the first of that month. Either way, the start is then moved back to the Sunday before it.
 * getView stores each view in cells for getCell, highlights selectedPosition, and broadcasts
 * today's index whenever today's cell is drawn.
 */
package com.obrarel.puddingmusic.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrarel.puddingmusic.adapter.view.CalendarDayView;
import com.obrarel.puddingmusic.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class CalendarAdapter extends BaseAdapter {

    /**
     * This is the Calendar passed to the constructor, and buildDates moves it in place, so the
     * caller's instance ends one day after the last cell.
     */
    private Calendar baseCalendar;
    private Calendar pivot;
    private Activity activity;
    /**
     * View cache indexed by grid position, sized to the dates. A slot stays null until getView has
     * drawn that position, so getCell returns null before then.
     */
    private CalendarDayView cells[];
    /**
     * -1 means no cell is highlighted.
     */
    private int selectedPosition;
    private int mode;
    ArrayList dates;
    /**
     * Taken once at construction, so the day treated as today is fixed for the adapter's lifetime.
     */
    private Calendar todayCalendar;
    private int month;
    /**
     * Index of today's cell, set only when getView draws it; it stays 0 until then.
     */
    private int todayPosition;
    Resources resources;
    private int cellWidth;
    private int cellHeight;

    public CalendarAdapter(Activity activity, Calendar calendar, int cellWidth, int cellHeight, int mode) {
        baseCalendar = Calendar.getInstance();
        pivot = Calendar.getInstance();
        cells = null;
        selectedPosition = -1;
        this.mode = 0;
        todayCalendar = Calendar.getInstance();
        month = 0;
        todayPosition = 0;
        baseCalendar = calendar;
        this.activity = activity;
        resources = activity.getResources();
        this.mode = mode;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        // dates must be built before cells is sized, since cells has one slot per date.
        dates = buildDates();
        cells = new CalendarDayView[dates.size()];
    }

    private ArrayList buildDates() {
        int i = 0;
        if (mode == 1) {
            int baseYear = baseCalendar.get(Calendar.YEAR);
            int baseDay = baseCalendar.get(Calendar.DAY_OF_MONTH);
            int baseMonth = baseCalendar.get(Calendar.MONTH);
            switch (baseMonth) {
                // Calendar months are zero-based, so this case is July: day 28 is treated as 29
                // before the start is computed.
                case 6:
                    if (baseDay == 28)
                        baseDay = 29;
                    break;

                default:
                    break;
            }
            int startMonth = Utils.monthOf28DaysBefore(baseDay, baseMonth);
            int startDay = Utils.dayOf28DaysBefore(baseDay, startMonth);
            // For a January base day whose computed start month is not January, the start lies in
            // the previous year, so the year is lowered by one.
            if (baseMonth == 0 && startMonth != 0)
                baseCalendar.set(Calendar.YEAR, baseYear - 1);
            else
                baseCalendar.set(Calendar.YEAR, baseYear);
            baseCalendar.set(Calendar.MONTH, startMonth);
            baseCalendar.set(Calendar.DAY_OF_MONTH, startDay);
            // A Sunday start is moved one day on, to 27 days before the base day, by the
            // monthOf27DaysBefore and dayOf27DaysBefore helpers.
            if (baseCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                baseCalendar.set(Calendar.MONTH, Utils.monthOf27DaysBefore(baseDay, baseMonth));
                baseCalendar.set(Calendar.DAY_OF_MONTH, Utils.dayOf27DaysBefore(baseDay, Utils.monthOf27DaysBefore(baseDay, baseMonth)));
            }
        } else {
            baseCalendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        // Read after the start has been set, so in mode 1 this is the start's month, and otherwise
        // the base month.
        month = baseCalendar.get(Calendar.MONTH);
        // step back to the day before the Monday that starts the grid
        int j = baseCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (j < 0)
            j = 6;
        for(; i <= j; i++)
            baseCalendar.add(Calendar.DAY_OF_WEEK, -1);
        ArrayList days = new ArrayList();
        // Always 35 dates, five weeks, whatever the month's length.
        for(int cell = 1; cell <= 35; cell++) {
            days.add(baseCalendar.getTime());
            baseCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public final void setSelectedPosition(int i) {
        selectedPosition = i;
    }

    public final CalendarDayView getCell(int i) {
        return cells[i];
    }

    @Override
    public final int getCount() {
        return dates.size();
    }

    @Override
    public final Object getItem(int i) {
        return dates.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        Date date = (Date)getItem(i);
        Calendar cellCalendar = Calendar.getInstance();
        cellCalendar.setTime(date);
        int cellMonth = cellCalendar.get(Calendar.MONTH);
        int week = cellCalendar.get(Calendar.DAY_OF_WEEK);
        // getDate is the day of the month.
        int day = date.getDate();
        CalendarDayView cdv = null;
        // A recycled view is reused only if it is a CalendarDayView; anything else is replaced by
        // a new cell of the configured size.
        if (view != null && (view instanceof CalendarDayView))
            cdv = (CalendarDayView) view;
        else {
            cdv = new CalendarDayView(activity, cellWidth, cellHeight);
        }

        // update receives the day, state 0 for the selected cell or 2 for every other cell, and
        // the cell's month.
        if(i == selectedPosition)
            cdv.update(day, 0, cellMonth);
        else
            cdv.update(day, 2, cellMonth);
        cells[i] = cdv;

        Date today = todayCalendar.getTime();
        boolean isToday = false;
        // Today is matched on year, month and day of month only, ignoring the time of day.
        if(today.getYear() == date.getYear() && today.getMonth() == date.getMonth() && today.getDate() == date.getDate())
            isToday = true;
        if (isToday) {
            todayPosition = i;
            // The broadcast carries the name "Today" and todayId and is sent with a receiver
            // permission. It goes out on every draw of today's cell, not just once.
            Intent intent = new Intent();
            intent.setAction("com.obrarel.RingMore.MyReceiver.action.category");
            intent.putExtra("name", "Today");
            intent.putExtra("todayId", todayPosition);
            activity.sendBroadcast(intent, "com.obrarel.RingMore.permesion.receiver");
        }
        return cdv;
    }
}
