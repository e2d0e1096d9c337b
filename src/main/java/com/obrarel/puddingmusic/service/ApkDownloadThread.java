/*
 * Worker loop that drains the APK queue from the head. For each item it names the download on the
 * service, sends code 0 and downloads. On success it removes the head and sends 1; on any
 * exception it removes the head and sends 2. When the queue is empty it stops the service if
 * destroyed, otherwise it waits on itself for a notify from enqueue or onDestroy.
 */
package com.obrarel.puddingmusic.service;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.model.CommendBean;

final class ApkDownloadThread extends Thread {

	final ApkDownloadService service;

	ApkDownloadThread(ApkDownloadService service) {
		this.service = service;
	}

	public final void run() {
		while (true) {
			while (this.service.downloadQueue.size() > 0) {
				final CommendBean commBean = (CommendBean) this.service.downloadQueue
						.get(0);
				this.service.apkName = commBean.getName();
				this.service.handler.sendEmptyMessage(0);
				try {
					this.service.apkPath = service.downloadApk(commBean.getUrl(), service.handler);
					// The item stays at index 0 during the download, so enqueue's duplicate check
					// still finds it.
					this.service.downloadQueue.remove(0);
					this.service.handler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					this.service.downloadQueue.remove(0);
					this.service.handler.sendEmptyMessage(2);
				}
			}
			if (this.service.destroyed) {
				this.service.stopSelf();
				MyApplication.notificationManager.cancel(11);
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
