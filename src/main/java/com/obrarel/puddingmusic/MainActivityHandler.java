/*
 * Dispatcher for the calendar screen: background work posts integer codes, and this handler
 * applies them to MainActivity's views and fields. Code 0 reloads the grid, 1 and 2 refresh the
 * selected day's text (2 also reloads its background image), and 192 and 256 show and hide the
 * shared loading dialog. Code 128 parses a fetched response body, caches and stores its first day
 * entry, and starts that entry's image download. Code 74274 moves the focus one cell per message
 * while AppConfig.animating is set, finishing at today. Fields such as selectedPosition,
 * focusPosition, selectedIndex and loadingDialog are written here as well as by the activity and
 * its touch listener.
 */
package com.obrarel.puddingmusic;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obrarel.puddingmusic.adapter.view.CalendarDayView;
import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.model.CalendarMenuDomain;
import com.obrarel.puddingmusic.model.CalendarMenuHeader;
import com.obrarel.puddingmusic.parser.ResponseParser;
import com.obrarel.puddingmusic.state.AppConfig;

import java.util.List;

final class MainActivityHandler extends Handler {

    final MainActivity activity;

    MainActivityHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 0:
            activity.reloadGrid();

            break;
                     
        case 1: {
            // Code 1 is sent when a download fails: the selected day's text is refreshed, but the
            // background image is left as it was.
            activity.showDayInfo(activity.selectedPosition, 0);

            break;
        }

        case 2: {
            // Code 2 is sent after a download succeeds: the text is refreshed and the newly saved
            // file for the selected day is decoded into the background.
            activity.showDayInfo(activity.selectedPosition, 0);

            activity.backgroundImage.setImageBitmap(activity.loadSampledBitmap(
                    activity.dateImageName(activity.selectedPosition),
                    2, 0));

            break;
        }

        case 192:
            // An existing dialog that is hidden is shown again, and a new one is created and
            // stored only when none exists. A dialog already showing is left alone, so repeated
            // 192 messages never stack dialogs.
            ProgressDialog dialog = activity.loadingDialog;

            if (dialog != null && !activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            } else if (dialog == null) {
                dialog = new ProgressDialog(activity);
                dialog.setMessage("加载中,请稍等...");
                dialog.show();
                activity.loadingDialog = dialog;
            }
            break;

        case 128:
            ProgressDialog progress;
            try {
                String body = (String) msg.obj;
                ResponseParser parser = new ResponseParser(activity);
                // The dialog is dismissed before parsing, so it closes even when the parse below
                // throws.
                progress = activity.loadingDialog;
                if (progress != null && progress.isShowing()) {
                    activity.loadingDialog.dismiss();
                }

                CalendarMenuHeader header = parser.parseListInfo(body);

                // An errno of "0" means success. Any other value shows the response's error text
                // and placeholder content. A null errno throws here and lands in the catch.
                if (header.getErrno().equals("0")) {
                    List days = header.getCalendarMenuDomains();
                    
                    // Only the first entry of the list is used, and an empty list leaves the
                    // screen unchanged.
                    if(days.size() != 0){
                        CalendarMenuDomain dayEntry = (CalendarMenuDomain) days.get(0);
                        // The entry is cached in memory under the activity's selected date key. It
                        // is inserted into the database only when no row exists for its day, so
                        // repeated fetches of the same day add no duplicate rows.
                        AppConfig.dayEntryCache.put(activity.selectedDateKey, dayEntry);
                        
                        String day = dayEntry.getDay();
                        List cachedItems = activity.contentDao.queryByDay(day);
                        
                        if(cachedItems.size() == 0){
                            // The stored file name is the day string plus ".jpg", the same name
                            // SplashActivity.downloadImages saves backgrounds under.
                            activity.contentDao.insert(day, dayEntry.getTitle(), 
                                    dayEntry.getContent(),  dayEntry.getBackground(),
                                    dayEntry.getImage(),  day + ".jpg", dayEntry.getCount());
                        }
                        
                        // The image download starts whether or not the row was new.
                        activity.downloadDayBackground(dayEntry);
                    }
                } else {
                    ToastUtils.show(activity, header.getError());
                    
                    activity.titleText.setText("Coming Soon");
                    activity.subtitleText.setText("Coming Soon"); 
                    activity.contentText.setText("敬请期待……");

                    activity.backgroundImage.setImageResource(R.drawable.project_background);
                }
            } catch (Exception e) { 
                // Any exception, such as obj not being a String or a failed parse, posts 256. This
                // closes the dialog if it is still showing.
                activity.handler.sendEmptyMessage(256);
                e.printStackTrace();
            }
            break;

        case 256:
            // The dialog is dismissed only when it exists and is showing, so extra 256 messages do
            // nothing.
            progress = activity.loadingDialog;
            
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            
            break;
            
        case 74274:
            // While AppConfig.animating is set, each message advances focusPosition by one cell
            // until it is at or past todayPosition. The message that sees that then ends the
            // animation.
            if(AppConfig.animating){
                if(activity.focusPosition >= activity.todayPosition){
                    // Both refreshTask and timer are cancelled and nulled, so later checks see
                    // nothing running and no object is cancelled twice.
                    if(activity.refreshTask != null){
                        activity.refreshTask.cancel();
                        activity.refreshTask = null;
                    }
                    
                    if(activity.timer != null){
                        activity.timer.cancel();
                        activity.timer = null;
                    }  
                    
                    // Today is selected first, so a day missing here is fetched for today.
                    activity.selectedPosition = activity.todayPosition;
                    // The image and text come from focusPosition, while the selection and
                    // savedPosition use todayPosition. The two are the same when the focus stopped
                    // exactly on today.
                    activity.backgroundImage.setImageBitmap(activity.loadSampledBitmap(
                            activity.dateImageName(activity.focusPosition),
                            2, 0));
                    
                    activity.showDayInfo(activity.focusPosition, 0);
                    AppConfig.savedPosition = activity.todayPosition;

                    activity.calendarAdapter.setSelectedPosition(activity.todayPosition);
                    activity.calendarAdapter.notifyDataSetChanged();
                    
                    // With the flag cleared, the next 74274 message takes the else branch below
                    // instead.
                    AppConfig.animating = false;
                } else {
                    // Example: with focus 3 and today 5, two messages move the focus to 4 and then
                    // 5. The third message sees 5 >= 5 and finishes.
                    activity.focusPosition++;
                    
                    activity.backgroundImage.setImageBitmap(activity.loadSampledBitmap(
                            activity.dateImageName(activity.focusPosition),
                            8, 0));
                    
                    activity.showDayInfo(activity.focusPosition, 0);
                    
                    CalendarDayView focusItem = activity.calendarAdapter.getCell(activity.focusPosition);
                    // selectedIndex still names the previously focused cell here. That cell is
                    // reset before selectedIndex moves to the new focus.
                    CalendarDayView selectedItem = activity.calendarAdapter.getCell(activity.selectedIndex);
                    activity.updateCellDate(activity.focusPosition, focusItem);
                    
                    selectedItem.reset();
                    
                    if(activity.selectedIndex != activity.focusPosition){
                        activity.selectedIndex = activity.focusPosition;
                    }
                }    
            } else {
                // When no animation is running, the message stops both timers and restores the
                // image, text and selection of AppConfig.savedPosition.
                if(activity.refreshTask != null){
                    activity.refreshTask.cancel();
                    activity.refreshTask = null;
                }
                
                if(activity.timer != null){
                    activity.timer.cancel();
                    activity.timer = null;
                }
                
                activity.backgroundImage.setImageBitmap(activity.loadSampledBitmap(
                        activity.dateImageName(AppConfig.savedPosition),
                        2, 0));
                
                activity.showDayInfo(AppConfig.savedPosition, 0);

                activity.calendarAdapter.setSelectedPosition(AppConfig.savedPosition);
                activity.calendarAdapter.notifyDataSetChanged();
            }
            break;
        }
    }
}
