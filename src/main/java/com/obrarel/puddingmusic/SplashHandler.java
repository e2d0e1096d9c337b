package com.obrarel.puddingmusic;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.model.CalendarInfoDomain;
import com.obrarel.puddingmusic.model.CalendarMenuDomain;
import com.obrarel.puddingmusic.model.CalendarMenuHeader;
import com.obrarel.puddingmusic.parser.ResponseParser;

import java.util.List;

/**
 * Runs the splash screen. It parses the calendar list, stores new days and downloads their images.
 * It starts loading once every download has reported back; 0x03, or a failed request, opens the
 * main screen.
 */
final class SplashHandler extends Handler {

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 128: // 128 - json接收
                try {
                    String json = (String) msg.obj;
                    ResponseParser parser = new ResponseParser(activity);
                    CalendarMenuHeader calendarListHeader = parser.parseListInfo(json);
                    // entries and queuedImageFiles are emptied before each parse, so the download
                    // count covers only this response.
                    activity.entries.clear();
                    AppConfig.queuedImageFiles.clear();
                    // errno "0" means success. Any other value keeps only the rows already in the
                    // database and shows the server's error text.
                    if(calendarListHeader.getErrno().equals("0")) {
                        List<CalendarMenuDomain> calendarListInfoDomains = calendarListHeader.getCalendarMenuDomains();
                        for(CalendarMenuDomain calendarListInfoDomain : calendarListInfoDomains) {
                            String day = calendarListInfoDomain.getDay();
                            List<CalendarInfoDomain> storedRows = activity.database.queryByDay(day);
                            // Days already in the database are skipped, so only new days are
                            // inserted and queued for download.
                            if(storedRows.size() == 0) {
                                String count = calendarListInfoDomain.getCount();
                                String title = calendarListInfoDomain.getTitle();
                                String content = calendarListInfoDomain.getContent();
                                String background = calendarListInfoDomain.getBackground();
                                String picurl = calendarListInfoDomain.getImage();
                                String image = day + ".jpg";
                                activity.database.insert(day, title, content, background, picurl, image, count);
                                // A day is queued only once, and queuedImageFiles maps it to its
                                // local file name, for example day + ".jpg".
                                if(AppConfig.queuedImageFiles.get(day) == null) {
                                    activity.entries.add(calendarListInfoDomain);
                                    AppConfig.queuedImageFiles.put(day, day + ".jpg");
                                }
                            }
                        }
                        // dayEntryCache is refilled from the whole table, covering both old and new
                        // days.
                        activity.cachedItems = activity.database.queryAll();
                        for(CalendarInfoDomain calendarInfoDomain : (List<CalendarInfoDomain>) activity.cachedItems) {
                            CalendarMenuDomain dayEntry = new CalendarMenuDomain(calendarInfoDomain.getDay(), calendarInfoDomain.getTitle(), calendarInfoDomain.getContent(), calendarInfoDomain.getBackground(), calendarInfoDomain.getImage(), calendarInfoDomain.getCount());
                            AppConfig.dayEntryCache.put(calendarInfoDomain.getDay(), dayEntry);
                        }
                        // The progress maximum equals the number of queued downloads.
                        activity.totalCount = AppConfig.queuedImageFiles.size();
                        activity.progressBar.setMax(activity.totalCount);
                        activity.downloadImages();
                    } else {
                        activity.cachedItems = activity.database.queryAll();
                        for(CalendarInfoDomain calendarInfoDomain : (List<CalendarInfoDomain>) activity.cachedItems) {
                            CalendarMenuDomain dayEntry = new CalendarMenuDomain(calendarInfoDomain.getDay(), calendarInfoDomain.getTitle(), calendarInfoDomain.getContent(), calendarInfoDomain.getBackground(), calendarInfoDomain.getImage(), calendarInfoDomain.getCount());
                            AppConfig.dayEntryCache.put(calendarInfoDomain.getDay(), dayEntry);
                        }
                        String error = calendarListHeader.getError();
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                        activity.startLoading();
                    }
                } catch (Exception e) {
                    // A parse or storage failure is printed, and the splash moves on with what
                    // is stored.
                    e.printStackTrace();
                    activity.startLoading();
                }
                break;
            case 0x00: // 0x00 - 下载成功
                // One step per successful download.
                activity.progressBar.setProgress(++activity.loadedCount);
                CalendarMenuDomain downloaded = (CalendarMenuDomain) msg.obj;
                // Success and failure both remove the entry, and whichever removal empties the
                // list starts loading.
                activity.entries.remove(downloaded);
                if(activity.entries.isEmpty()) {
                    activity.startLoading();
                }
                break;
            case 0x01: // 0x01 - 下载失败
                CalendarMenuDomain failed = (CalendarMenuDomain) msg.obj;
                activity.entries.remove(failed);
                if(activity.entries.isEmpty()) {
                    activity.startLoading();
                }
                break;
            case 256: // 256 - 请求失败
            case 0x03: // 0x03 - 结束加载
                // Fills the bar and opens the main screen.
                activity.progressBar.setProgress(activity.totalCount);
                SplashActivity.startMainActivity(activity);
                break;
            default:
                break;
        }
    }

    final SplashActivity activity;
}
