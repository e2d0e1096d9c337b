/*
 * Downloads one day's cover image off the main thread and reports back through the activity's
 * handler. Success posts what 0 and a failure posts what 1, each with the day item as obj, so
 * CalendarHandler can take that exact item out of pendingItems.
 */
package com.obrarel.puddingmusic.calendar;

import android.os.Message;

import com.obrarel.puddingmusic.model.CalendarMenuDomain;
import com.obrarel.puddingmusic.util.Utils;

import java.io.InputStream;

final class CoverDownloadThread extends Thread{
	
	final CalendarBaseActivity activity;
	private final String url;
	private final String fileName;
	private final CalendarMenuDomain item;
	
	CoverDownloadThread (CalendarBaseActivity calendarActivity, String imageUrl, String savePath, CalendarMenuDomain day) {
		activity = calendarActivity;
		url = imageUrl;
		fileName = savePath;
		item = day;
	}

	public final void run() {
		try {
			// A failure in opening or saving is reported as 1 rather than lost.
			InputStream inputStream = Utils.openUrlStream(url);
			Utils.saveStreamToFile(fileName, inputStream);
			Message message = new Message();
			message.obj = item;
			message.what = 0;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			Message message = new Message();
			message.obj = item;
			message.what = 1;
			activity.handler.sendMessage(message);
		}
	}
}
