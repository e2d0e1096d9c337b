/*
 * Shows song download progress as notifications, driven by message codes from DownloadThread. Code
 * 0 clears ids 0 and 1 and posts a 0% bar under id 0, and code 5 updates that bar with the percent
 * in arg1. Code 1 only removes the bar, and code 2 replaces it with an error notice under id 1.
 * The done notice is posted by the thread itself, not here.
 */
package com.obrarel.puddingmusic.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.activity.CacheActivity;

final class DownloadHandler extends Handler {

	
	final DownloadService service;
	
	DownloadHandler(DownloadService service) {
		this.service=service;
	}
	
	public final void handleMessage(Message message) {
		Intent intent;
		final Notification notification = new Notification(
				android.R.drawable.stat_sys_download, this.service.songName
						+ "下载中", 0);
		final String contentTitle = this.service.songName;
		notification.flags = Notification.FLAG_NO_CLEAR;
		final RemoteViews contentViews = new RemoteViews(this.service
				.getApplication().getPackageName(), R.layout.notification_item);
		intent = new Intent(this.service, CacheActivity.class);
		// Tapping opens CacheActivity with a type extra of 0.
		intent.putExtra("type", 0);
		final PendingIntent pendingIntent = PendingIntent.getActivity(
				this.service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = pendingIntent;
		notification.contentView = contentViews;
		notification.contentView.setTextViewText(R.id.notificationTitle, contentTitle);
		switch (message.what) {
		// Unknown codes build the notification but post nothing.
		default:
			return;
		case 0:
			MyApplication.notificationManager.cancel(0);
			MyApplication.notificationManager.cancel(1);
			notification.contentView.setTextViewText(R.id.notificationPercent,
					"0%");
			notification.contentView.setProgressBar(R.id.notificationProgress,
					100, 0, false);
			MyApplication.notificationManager.notify(0, notification);
			return;
		case 5:
			notification.contentView.setTextViewText(R.id.notificationPercent,
					message.arg1 + "%");
			notification.contentView.setProgressBar(R.id.notificationProgress,
					100, message.arg1, false);
			MyApplication.notificationManager.notify(0, notification);
			return;
		// Code 1 only removes the bar because DownloadThread posts its own done notice once the
		// queue has emptied.
		case 1:
			MyApplication.notificationManager.cancel(0);
			return;
		case 2:
			MyApplication.notificationManager.cancel(0);
			final String title = this.service.songName + "下载出错";
			final Notification errorNotification = new Notification(
					android.R.drawable.stat_sys_download_done, title,
					System.currentTimeMillis());
			intent = new Intent(this.service, CacheActivity.class);
			intent.putExtra("type", 0);
			final PendingIntent errorPendingIntent = PendingIntent.getActivity(
					this.service, 0, intent, 0);
			errorNotification.setLatestEventInfo(this.service, title, title,
					errorPendingIntent);

			// The error notice is removed on tap and uses id 1, the same id as the thread's done
			// notice, so one replaces the other.
			errorNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			MyApplication.notificationManager.notify(1, errorNotification);
		}
	}
}
