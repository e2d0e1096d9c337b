/*
 * Background thread that downloads one day's image from a URL into a local file. It then sends a
 * message to the main activity's handler with the day entry in obj: code 2 after a successful
 * save, code 1 if anything throws. The UI updates therefore happen on the handler's thread, not
 * here.
 */
package com.obrarel.puddingmusic;

import android.os.Message;

import com.obrarel.puddingmusic.model.CalendarMenuDomain;
import com.obrarel.puddingmusic.util.Utils;

import java.io.InputStream;

final class ImageDownloadThread extends Thread {
    final MainActivity activity;
    private final String url;
    private final String fileName;
    private final CalendarMenuDomain item;

    ImageDownloadThread(MainActivity mainActivity, String imageUrl, String imageFileName, CalendarMenuDomain calendarMenuDomain) {
        super();
        activity = mainActivity;
        url = imageUrl;
        fileName = imageFileName;
        item = calendarMenuDomain;
    }
    
    @Override
    public final void run() {
        try {
            InputStream stream = Utils.openUrlStream(url);
            Utils.saveStreamToFile(fileName, stream);

            Message message = new Message();
            message.obj = item;
            message.what = 2;
            activity.handler.sendMessage(message);
        } catch (Exception e) {
            Message message = new Message();
            message.obj = item;
            message.what = 1;
            activity.handler.sendMessage(message);
        }
    }
}
