/*
 * Runs on the content page's thread and drives both its loading dialog and its network results
 * through three message codes. Code 192 shows the dialog, creating it on first use, and 256 hides
 * it. Code 128 carries a response string, parsed as day info or as a song list depending on
 * page.loadStep. The day is shown and stored through dayDao. Songs are stored through songDao when
 * they are not already present, and playback starts if autoPlay is 1. Server errors are shown as
 * toasts.
 */
package com.obrarel.puddingmusic.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.model.CalendarInfoDomain;
import com.obrarel.puddingmusic.model.CalendarInfoHeader;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.model.SongMenuDomain;
import com.obrarel.puddingmusic.parser.ResponseParser;

import java.util.List;

/**
 * Message handler for content page events.
 * Processes the day info and song list responses
 * and shows or hides the loading dialog.
 */
final class ContentPageHandler extends Handler {

    /** Reference to the content page that owns this handler */
    final ContentPage page;

    ContentPageHandler(ContentPage page) {
        this.page = page;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 256:
                if (page.loadingDialog != null && page.loadingDialog.isShowing()) {
                    page.loadingDialog.dismiss();
                }
                break;
            case 192:
                // If the dialog exists and is already showing, nothing happens, so repeated 192
                // messages never stack dialogs.
                if (page.loadingDialog != null && !(page.loadingDialog.isShowing())) {
                    page.loadingDialog.show();
                } else if (page.loadingDialog == null) {
                    page.loadingDialog = new ProgressDialog(page);
                    // The message reads "Loading, please wait...".
                    page.loadingDialog.setMessage("加载中,请稍等...");
                    page.loadingDialog.show();
                }
                break;
            case 128:
                try {
                    String response = (String) msg.obj;
                    ResponseParser parser = new ResponseParser(page);

                    // The dialog is closed before the response is checked, so it is hidden whether
                    // or not the server reports an error.
                    if (page.loadingDialog != null && page.loadingDialog.isShowing()) {
                        page.loadingDialog.dismiss();
                    }

                    // A loadStep of 0 means the response is day info; any other value treats it as
                    // the song list.
                    if (page.loadStep == 0) {
                        CalendarInfoHeader infos = parser.parseDayInfo(response);

                        String errno = infos.getErrno();
                        // Only an errno of exactly "0" counts as success; anything else shows the
                        // server's error text.
                        if (errno.equals("0")) {
                            List<CalendarInfoDomain> infoList = infos.getCalendarInfoDomains();
                            CalendarInfoDomain info;

                            // Only the first day entry is used, and an empty list leaves
                            // currentDay unchanged.
                            if (infoList.size() > 0) {
                                info = infoList.get(0);
                                page.currentDay = info;
                                page.showCalendarDay(info);
                                page.dayDao.insert(info);
                            }
                        } else {
                            ToastUtils.show(page, infos.getError());
                        }
                    } else {
                        SongMenuDomain songHeader = parser.parseSongInfo(response);
                        String errno = songHeader.getErrno();
                        if (errno.equals("0")) {
                            page.calendarSongs = songHeader.getSongInfos();

                            for (SongInfoDomain song : (List<SongInfoDomain>) page.calendarSongs) {
                                List<SongInfoDomain> list = page.songDao.queryBySid(song.getSid());

                                // A song is inserted only when queryBySid returns an empty list,
                                // so repeated loads add no duplicate rows; a null result also
                                // skips the insert.
                                if (list != null && list.size() == 0) {
                                    page.songDao.insert(song.getSid(), song.getSong(), song.getSinger(), song.getSingerPic(), song.getAlbum(), song.getAlbumPic(), song.getLyric(), song.getFile(), song.getDay(), song.getSize());
                                }
                            }
                            if (page.autoPlay == 1) {
                                page.playAll();
                            }
                        } else {
                            ToastUtils.show(page, songHeader.getError());
                        }
                    }
                } catch (Exception e) {
                    // Any parse or storage failure posts 256 so that the loading dialog gets
                    // closed.
                    page.handler.sendEmptyMessage(256);
                    e.printStackTrace();
                }
                break;
        }
    }
}
