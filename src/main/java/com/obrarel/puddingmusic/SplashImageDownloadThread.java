/*
 * Runs one image download on its own thread: it opens the URL, saves the stream under savePath
 * through Utils, then posts one Message to the activity's dataHandler. The handler gets the day
 * entry in obj either way, so it can match the result to its day.
 */
package com.obrarel.puddingmusic;

import android.os.Message;

import com.obrarel.puddingmusic.model.CalendarMenuDomain;
import com.obrarel.puddingmusic.util.Utils;

import java.io.InputStream;

/**
 * Downloads one day's image to savePath and reports to the splash handler with that day's entry as
 * msg.obj.
 */
final class SplashImageDownloadThread extends Thread {

    SplashImageDownloadThread(SplashActivity activity, String imageUrl, String imagePath, CalendarMenuDomain calendarDay) {
        this.activity = activity;
        url = imageUrl;
        savePath = imagePath;
        day = calendarDay;
    }

    @Override
    public final void run() {
        Message message = null;
        try {
            InputStream inputStream = Utils.openUrlStream(url);
            Utils.saveStreamToFile(savePath, inputStream);
            message = new Message();
            message.obj = day;
            // 0x00 marks a saved image; the catch sends 0x01 for the same entry, and the handler
            // tells them apart by this code only.
            message.what = 0x00;
            activity.dataHandler.sendMessage(message);
        } catch (Exception e) {
            // Any failure while opening or saving still posts a message, 0x01 with the same entry,
            // so the handler's pending list can empty.
            message = new Message();
            message.obj = day;
            message.what = 0x01;
            activity.dataHandler.sendMessage(message);
        }
    }

    /**
     * Only its dataHandler is used; the handler runs the messages on its own looper's thread, not
     * on this download thread.
     */
    final SplashActivity activity;
    private final String url;
    private final String savePath;
    private final CalendarMenuDomain day;
}
