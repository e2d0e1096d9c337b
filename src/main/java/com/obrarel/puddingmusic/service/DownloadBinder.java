/*
 * Lets clients bound to DownloadService queue songs. enqueue refuses a song already in the queue,
 * either by equality or by a matching sid, and shows a toast with the song name either way. It
 * then wakes the download thread, which works through the same list from the front.
 */
package com.obrarel.puddingmusic.service;

import android.os.Binder;

import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.model.SongInfoDomain;

import java.util.Iterator;

public final class DownloadBinder extends Binder {
	final DownloadService service;
	public DownloadBinder(DownloadService service) {
		this.service=service;
	}
	public final DownloadService getService() {
		return this.service;
	}
	public final void enqueue(final SongInfoDomain songInfo) {
		if (!this.service.downloadQueue.contains(songInfo)) {
			boolean exists = false;
			// The download thread removes from the same list.
			synchronized (this.service.downloadQueue) {
				for (Iterator iterator = this.service.downloadQueue.iterator(); iterator
						.hasNext();) {

					SongInfoDomain current = (SongInfoDomain) iterator.next();
					// Songs count as duplicates when their sid values match, even if the objects
					// differ.
					if (current.getSid().equals(songInfo.getSid())) {
						exists = true;
						break;
					}
				}
			}
			if (!exists) {
				this.service.downloadQueue.add(songInfo);
				ToastUtils.show(this.service, songInfo.getSong() + "加入下载队列");
			} else {
				ToastUtils.show(this.service, songInfo.getSong() + "已存在下载队列");
			}
			synchronized (this.service.downloadThread) {
				this.service.downloadThread.notify();
			}
		} else {
			ToastUtils.show(this.service, songInfo.getSong() + "已存在下载队列");
		}
	}
}
