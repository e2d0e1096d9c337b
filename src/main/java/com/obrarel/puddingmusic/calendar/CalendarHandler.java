/*
 * Receives the fetched month reply and the cover download results on the main thread and drives
 * the calendar screen to its close. A good reply stores each new day in the ContentDao, queues its
 * cover in pendingItems and AppConfig.pickerQueuedImageFiles, refreshes AppConfig.dayEntryCache
 * from all stored rows and calls startDownloads. A non-zero errno or a parse failure refreshes the
 * cache or finishes at once. Download results then remove items until pendingItems empties, and
 * message 3 finishes when nothing was queued. Every closing path calls finishWithResult.
 */
package com.obrarel.puddingmusic.calendar;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.model.CalendarInfoDomain;
import com.obrarel.puddingmusic.model.CalendarMenuDomain;
import com.obrarel.puddingmusic.model.CalendarMenuHeader;
import com.obrarel.puddingmusic.parser.ResponseParser;
import com.obrarel.puddingmusic.state.AppConfig;

import java.util.Iterator;
import java.util.List;

final class CalendarHandler extends Handler {

    final CalendarBaseActivity activity;

    /**
     * The no-argument super constructor binds to the looper of the thread building the activity,
     * which is the main thread.
     */
    CalendarHandler(CalendarBaseActivity calendarActivity) {
        super();
        activity = calendarActivity;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The fetch reply carries the raw response string in msg.obj.
            case 128: {
                try {
                    String interfaceData = (String) msg.obj;
                    final ResponseParser responseParser = new ResponseParser(
                            activity);
                    CalendarMenuHeader calendarMenuHeader = responseParser
                            .parseListInfo(interfaceData);
                    if (calendarMenuHeader.getErrno().equals("0")) {
                        List days = calendarMenuHeader
                                .getCalendarMenuDomains();
                        // The queue map and pendingItems are cleared together and then grow
                        // together, so their sizes match when totalCount is read.
                        AppConfig.pickerQueuedImageFiles.clear();
                        activity.pendingItems.clear();
                        activity.calendarDb = new ContentDao(activity);
                        CalendarMenuDomain item = null;
                        Iterator itemIterator = days.iterator();
                        while (itemIterator.hasNext()) {
                            item = (CalendarMenuDomain) itemIterator.next();
                            String day = item.getDay();
                            // Days already stored are neither inserted nor downloaded. A day
                            // repeated within one reply finds the row just inserted and is skipped
                            // too.
                            List storedRows = activity.calendarDb.queryByDay(day);
                            if (storedRows.size() == 0) {
                                activity.calendarDb.insert(day, item.getTitle(),
                                        item.getContent(), item
                                        .getBackground(), item
                                        .getImage(), day + ".jpg",
                                        item.getCount());
                                // Queue a download only for days not yet queued
                                String fileName = (String) AppConfig.pickerQueuedImageFiles.get(day);
                                if (fileName == null) {
                                    activity.pendingItems.add(item);
                                    AppConfig.pickerQueuedImageFiles.put(day, day + ".jpg");
                                }
                            }
                        }
                        // dayEntryCache is refilled from every stored row, not only from this
                        // response.
                        activity.cachedItems = activity.calendarDb.queryAll();
                        CalendarInfoDomain tableItem = null;
                        Iterator rowIterator = activity.cachedItems
                                .iterator();
                        while (rowIterator.hasNext()) {
                            tableItem = (CalendarInfoDomain) rowIterator
                                    .next();
                            CalendarMenuDomain calendarMenuDomain = new CalendarMenuDomain(
                                    tableItem.getDay(), tableItem.getTitle(),
                                    tableItem.getContent(), tableItem
                                    .getBackground(), tableItem
                                    .getImage(), tableItem.getCount());
                            AppConfig.dayEntryCache.put(tableItem.getDay(),
                                    calendarMenuDomain);
                        }
                        // totalCount equals the number of queued covers, so the bar gets one step
                        // per download. A count of zero sends startDownloads to the delayed
                        // finish.
                        activity.totalCount = AppConfig.pickerQueuedImageFiles.size();
                        activity.progressBar.setMax(activity.totalCount);
                        activity.startDownloads();
                    } else {
                        // 取缓存数据
                        if (activity.calendarDb == null) {
                            // When no successful reply has opened a ContentDao yet, one is made
                            // here.
                            activity.calendarDb = new ContentDao(activity);
                        }
                        activity.cachedItems = activity.calendarDb.queryAll();
                        CalendarInfoDomain tableItem = null;
                        Iterator rowIterator = activity.cachedItems
                                .iterator();
                        while (rowIterator.hasNext()) {
                            tableItem = (CalendarInfoDomain) rowIterator
                                    .next();
                            CalendarMenuDomain calendarMenuDomain = new CalendarMenuDomain(
                                    tableItem.getDay(), tableItem.getTitle(),
                                    tableItem.getContent(), tableItem
                                    .getBackground(), tableItem
                                    .getImage(), tableItem.getCount());
                            AppConfig.dayEntryCache.put(tableItem.getDay(),
                                    calendarMenuDomain);
                        }
                        activity.finishWithResult();
                    }
                } catch (Exception e) {
                    // An unreadable answer returns the chosen month, shown from what is stored.
                    e.printStackTrace();
                    activity.finishWithResult();
                }
                break;
            }

            // 0 means the cover was saved and 1 means it failed. Both remove the item, and
            // whichever empties the list finishes. Only 0 advances progress, one step per
            // success.
            case 0: {
                // loadedCount is incremented before use, so with totalCount 3 the successes move
                // the bar to 1, 2 and 3. A failure skips its step, so the bar can stop below its
                // maximum when the list empties.
                activity.progressBar.setProgress(++activity.loadedCount);
                CalendarMenuDomain dayEntry = (CalendarMenuDomain) msg.obj;
                // remove compares with equals, and the message carries the same instance taken
                // from pendingItems, so the match holds.
                activity.pendingItems.remove(dayEntry);
                if (activity.pendingItems.isEmpty()) {
                    activity.finishWithResult();
                }
                break;
            }
            case 1: {
                CalendarMenuDomain dayEntry = (CalendarMenuDomain) msg.obj;
                activity.pendingItems.remove(dayEntry);
                if (activity.pendingItems.isEmpty()) {
                    activity.finishWithResult();
                }
                break;
            }
            // 256: the request failed, so the chosen month returns as well.
            case 256:
                activity.finishWithResult();
                break;
            // Posted by DelayedLoadThread when no cover was queued; the bar is filled to
            // totalCount before the screen returns.
            case 3: {
                activity.progressBar.setProgress(activity.totalCount);
                activity.finishWithResult();
                break;
            }
        }
    }
}
