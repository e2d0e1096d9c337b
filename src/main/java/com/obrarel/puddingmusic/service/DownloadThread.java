/*
 * Worker that downloads queued songs in order as mp3 files in AppConfig.downloadDir. For each head
 * item it sends code 0, copies the stream through StreamUtil with progress messages, and marks the
 * song loaded. It records the song in the cache store if its sid is new, then removes it and sends
 * code 1; an IOException instead removes it and sends code 2. It posts the done notice itself when
 * the queue empties, then waits on its own monitor until enqueue or onDestroy notifies it.
 */
package com.obrarel.puddingmusic.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.activity.CacheActivity;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.StreamUtil;
import com.obrarel.puddingmusic.util.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class DownloadThread extends Thread {

	final DownloadService service;

	DownloadThread(DownloadService service) {
		this.service = service;
	}

	public final void run() {
		while (true) {
			while (this.service.downloadQueue.size() > 0) {
				try {
					final SongInfoDomain songInfo = (SongInfoDomain) this.service.downloadQueue
							.get(0);
					this.service.songName = songInfo.getSong();
					// 歌曲文件保存地址
					final String filePath = AppConfig.downloadDir
							+ Utils.stripPunctuation(songInfo.getSong()) + ".mp3";
					final URL url = new URL(songInfo.getFile());
					final URLConnection connection = url.openConnection();
					connection.connect();
					final long contentLength = connection.getContentLength();
					// Code 0 is sent only after the connection opens, so a failed connect sends
					// just code 2.
					this.service.handler.sendEmptyMessage(0);
					final InputStream downloadStream = connection
							.getInputStream();
					// 下载
					final Handler handler = this.service.handler;
					if (downloadStream != null && filePath != null) {
						StreamUtil.copyStream(downloadStream,
								new FileOutputStream(filePath), handler,
								contentLength);
					}
					// 下载完成
					songInfo.markLoaded();
					// Only sids not yet in the cache store are inserted and counted in
					// newCacheCount, so downloading a song that is already cached adds no row.
					if (this.service.cacheStore.queryBySid(songInfo.getSid())
							.size() == 0) {
						this.service.cacheStore.insert(songInfo.getSid(),
								songInfo.getSong(), songInfo.getSinger(),
								songInfo.getAlbum(), songInfo.getFile(),
								songInfo.getDay(), songInfo.getSize());
						AppConfig.newCacheCount=AppConfig.newCacheCount+1;
					}
					this.service.downloadQueue.remove(0);
					// The done notice is posted only after the last queued song; with two songs
					// queued, the first one to finish posts nothing.
					if (this.service.downloadQueue.size() == 0) {
						String title = "下载完成";
						Notification notification = new Notification(
								android.R.drawable.stat_sys_download_done,
								title, System.currentTimeMillis());
						final Intent intent = new Intent(this.service,
								CacheActivity.class);
						intent.putExtra("type", 0);
						PendingIntent pendingIntent = PendingIntent
								.getActivity(this.service, 0, intent, 0);
						notification.setLatestEventInfo(this.service,
								title, title, pendingIntent);
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
						MyApplication.notificationManager.notify(1, notification);
					}
					this.service.handler.sendEmptyMessage(1);
				} catch (IOException e) {
					e.printStackTrace();
					this.service.downloadQueue.remove(0);
					this.service.handler.sendEmptyMessage(2);
				}
			}
			if (this.service.destroyed) {
				this.service.stopSelf();
				MyApplication.notificationManager.cancel(1);
				return;
			}
			try {
				// Checked under the lock that enqueue and onDestroy notify with, so no notify is
				// lost between the check above and the wait.
				synchronized (this) {
					if (this.service.downloadQueue.size() == 0 && !this.service.destroyed) {
						wait();
					}
				}
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
	}
}
