/*
 * Lets clients bound to ApkDownloadService queue app packages for download. enqueue refuses an
 * item already in the shared queue, either by equality or by a matching URL, and shows a toast
 * with the item's name either way. It then notifies the service's download thread, which takes
 * items from the head of the same list.
 */
package com.obrarel.puddingmusic.service;

import android.os.Binder;

import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.model.CommendBean;

import java.util.Iterator;

public final class ApkDownloadBinder extends Binder{
	final ApkDownloadService service;
	public ApkDownloadBinder(ApkDownloadService service) {
		this.service=service;
	}
	public final ApkDownloadService getService() {
		return this.service;
	}
	public final void enqueue(final CommendBean commBean) {
		if (!this.service.downloadQueue.contains(commBean)) {
			boolean exists = false;
			// The download thread removes from the same list.
			synchronized (this.service.downloadQueue) {
				for (Iterator iterator = this.service.downloadQueue.iterator(); iterator.hasNext();) {
					CommendBean current = (CommendBean) iterator.next();
					// Items count as duplicates when their URLs match, even if the bean objects
					// differ.
					if (current.getUrl().equals(commBean.getUrl())) {
						exists = true;
						break;
					}
				}
			}
			if (!exists) {
				this.service.downloadQueue.add(commBean);
				ToastUtils.show(this.service, commBean.getName() + "加入下载队列");
			} else {
				ToastUtils.show(this.service, commBean.getName() + "已存在下载队列");
			}
			// The thread is notified even when nothing was added; it then rechecks the queue and
			// goes back to waiting.
			synchronized (this.service.downloadThread) {
				this.service.downloadThread.notify();
			}
		} else {
			ToastUtils.show(this.service, commBean.getName() + "已存在下载队列");
		}
	}
}
