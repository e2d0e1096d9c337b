/*
 * Turns status codes from the APK download thread into status-bar notifications. It runs on the
 * thread that created it, which is the service's main thread. Code 0 starts a fresh progress bar
 * under id 10, and code 5 updates it with the percent in arg1. Code 1 launches the package
 * installer and posts a done notice under id 11, and code 2 posts an error notice under id 11.
 * Every message first builds the custom progress notification from the service's current apkName,
 * but only codes 0 and 5 post it.
 */
package com.obrarel.puddingmusic.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.obrarel.puddingmusic.MainActivity;
import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.R;

import java.io.File;

final class ApkDownloadHandler extends Handler{
	final ApkDownloadService service;
	
	ApkDownloadHandler(ApkDownloadService service) {
		this.service=service;
	}
	
	public final void handleMessage(Message message) {
        Notification notification = new Notification(android.R.drawable.stat_sys_download,
        this.service.apkName + "下载中",
        0);
        String contentTitleStr = this.service.apkName;
        // NO_CLEAR keeps the progress entry from being swiped away while a download runs.
        notification.flags = Notification.FLAG_NO_CLEAR;
        RemoteViews contentViews = new RemoteViews(this.service.getApplication().getPackageName(),R.layout.notification_item);
        Intent intent = new Intent(this.service, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent=pendingIntent;
        notification.contentView = contentViews;
        notification.contentView.setTextViewText(R.id.notificationTitle, contentTitleStr);
        switch (message.what) {
                case 0: {
                    // Clears both the old progress bar and any leftover done or error notice
                    // before a new download begins.
                    MyApplication.notificationManager.cancel(10);
                    MyApplication.notificationManager.cancel(11);
                    notification.contentView.setTextViewText(R.id.notificationPercent, "0%");
                    notification.contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
                    MyApplication.notificationManager.notify(10, notification);
                    break;
                }
                case 5: {
                    // arg1 holds the whole-number percent computed in downloadApk; for example, 45
                    // gives the text 45% and a bar filled to 45 of 100.
                    notification.contentView.setTextViewText(R.id.notificationPercent, message.arg1 + "%");
                    notification.contentView.setProgressBar(R.id.notificationProgress, 100, message.arg1, false);
                    MyApplication.notificationManager.notify(10, notification);
                    break;
                }
                case 1: {
                    // The progress bar is removed before the done notice is posted under the other
                    // id.
                    MyApplication.notificationManager.cancel(10);
                    //自动安装apk   
                    File apkFile = new File(this.service.apkPath);
                    // apkPath is the path returned by downloadApk, which the thread stores before
                    // it sends code 1; the installer is started only when that file exists.
                    if (apkFile.exists()) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK is needed because the activity is started from a service
                        // context rather than from an activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A file-scheme URI with the package-archive MIME type asks the system to
                        // open the APK in the package installer.
                        i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                                "application/vnd.android.package-archive");
                        this.service.startActivity(i);
                    }
                    String title = "下载完成";
                    notification = new Notification(
                    		android.R.drawable.stat_sys_download_done,
                            title,
                            System.currentTimeMillis());
                    intent = new Intent(this.service, MainActivity.class);
                    pendingIntent = PendingIntent.getActivity(this.service, 0, intent, 0);
                    notification.setLatestEventInfo(this.service,
                            title,
                            this.service.apkName + title,
                            pendingIntent);
                    // AUTO_CANCEL removes the notice once the user taps it.
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    MyApplication.notificationManager.notify(11, notification);
                    break;
                }
                case 2: {
                    // Code 2 comes from the thread's catch block; the error notice reuses id 11,
                    // so it replaces an earlier done notice.
                    MyApplication.notificationManager.cancel(10);
                    String title = "下载出错";
                    notification = new Notification(android.R.drawable.stat_sys_download_done,
                            title,
                            System.currentTimeMillis());
                    intent = new Intent(this.service, MainActivity.class);
                    pendingIntent = PendingIntent.getActivity(this.service, 0, intent, 0);
                    notification.setLatestEventInfo(this.service,
                            title,
                            this.service.apkName + title,
                            pendingIntent);
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    MyApplication.notificationManager.notify(11, notification);
                    break;
                }
        }
    } 
}
