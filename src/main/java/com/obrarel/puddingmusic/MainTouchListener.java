/*
 * Touch listener for the calendar grid that previews days while a finger drags and commits a
 * selection on release. On a move it maps the touch point to a cell, shows that day's image and
 * text in preview form, and moves the highlight from the previous cell. On release it stores the
 * cell as lastIndex and selectedPosition, shows the full image and text, and makes the adapter
 * redraw the selection. Every event is then handed to the activity's gesture detector, whose
 * result this listener returns.
 */
package com.obrarel.puddingmusic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.obrarel.puddingmusic.adapter.view.CalendarDayView;

import java.util.Calendar;

final class MainTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    MainTouchListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A press changes nothing here; the gesture detector below still receives it.
            break;

        case MotionEvent.ACTION_MOVE:
            int position = activity.calendarGrid.pointToPosition((int) event
                    .getX(), (int) event.getY());
            // A point outside every cell gives INVALID_POSITION, which is mapped to cell 0.
            // Dragging off the grid therefore previews the first cell.
            position = (position == AdapterView.INVALID_POSITION) ? 0 : position;

            // When the shown month and year match selectedCalendar, cells after todayPosition get
            // the plain background resource instead of a dated image. In any other month every
            // cell loads its dated image.
            if (activity.currentMonth == activity.selectedCalendar.get(Calendar.MONTH)
                    && activity.currentYear == activity.selectedCalendar.get(Calendar.YEAR)) {
                if (position > activity.todayPosition) {
                    final Bitmap background = BitmapFactory.decodeResource(
                            activity.getResources(), R.drawable.background);
                    activity.backgroundImage.setImageBitmap(background);
                } else {
                    // A drag uses the arguments 8 and 1, while a release uses 2 and 0. showDayInfo
                    // likewise gets 1 while dragging and 0 on release.
                    activity.backgroundImage.setImageBitmap(activity.loadSampledBitmap(
                            activity.dateImageName(position),
                            8, 1));
                }
            } else {
                activity.backgroundImage.setImageBitmap(activity.loadSampledBitmap(
                        activity.dateImageName(position),
                        8, 1));
            }

            activity.showDayInfo(position, 1);

            CalendarDayView currentItem = activity.calendarAdapter
                    .getCell(position);
            CalendarDayView lastItem = activity.calendarAdapter
                    .getCell(activity.selectedIndex);

            activity.updateCellDate(position, currentItem);
            
            // getDayView may return null for selectedIndex, so the previous cell is reset only
            // when present, and only when the finger has left it.
            if(lastItem != null && activity.selectedIndex != position){
                lastItem.reset();
            }
            
            // selectedIndex tracks the cell highlighted during the drag. It is separate from
            // selectedPosition, which is set only on release.
            if (activity.selectedIndex != position) {
                activity.selectedIndex = position;
            }

            break;

        case MotionEvent.ACTION_UP:
            int endPosition = activity.calendarGrid.pointToPosition((int) event
                    .getX(), (int) event.getY());

            // An off-grid release is mapped to cell 0 in the same way as a move.
            endPosition = (endPosition == AdapterView.INVALID_POSITION) ? 0
                    : endPosition;
            activity.lastIndex = endPosition;
            activity.selectedPosition = endPosition;

            if (activity.currentMonth == activity.selectedCalendar.get(Calendar.MONTH)
                    && activity.currentYear == activity.selectedCalendar.get(Calendar.YEAR)) {
                if (endPosition > activity.todayPosition) {
                    final Bitmap background = BitmapFactory.decodeResource(
                            activity.getResources(), R.drawable.background);
                    activity.backgroundImage.setImageBitmap(background);
                } else {
                    activity.backgroundImage.setImageBitmap(activity.loadSampledBitmap(
                            activity.dateImageName(endPosition),
                            2, 0));
                }
            } else {
                activity.backgroundImage.setImageBitmap(activity.loadSampledBitmap(
                        activity.dateImageName(endPosition),
                        2, 0));
            }

            activity.showDayInfo(endPosition, 0);
            // Setting the position and then calling notifyDataSetChanged makes the grid redraw
            // with the new selection.
            activity.calendarAdapter.setSelectedPosition(endPosition);
            activity.calendarAdapter.notifyDataSetChanged();
            
            break;
        }

        // The event counts as consumed only when the gesture detector reports that it handled it.
        return activity.gestureDetector.onTouchEvent(event);
    }
}
