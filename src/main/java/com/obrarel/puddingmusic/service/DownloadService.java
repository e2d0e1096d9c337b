/*
 * Service that downloads songs one after another on a DownloadThread. onCreate opens a DownloadDao
 * for recording finished songs, builds the synchronized queue, starts the thread and creates the
 * notification handler. Binding returns a DownloadBinder for queueing. The thread uses these
 * package-private fields directly. onDestroy raises destroyed and notifies the thread, which stops
 * after it has emptied the queue.
 */
package com.obrarel.puddingmusic.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.cache.dao.DownloadDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class DownloadService extends Service {

	DownloadDao cacheStore;
	List downloadQueue = null;
	Thread downloadThread;
	Handler handler;
	boolean destroyed = false;
	String songName;
	private final IBinder binder = new DownloadBinder(this);

	public DownloadService() {

	}	

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		cacheStore=new DownloadDao(this);
		downloadQueue = Collections.synchronizedList(new ArrayList(100));
		downloadThread = new DownloadThread(this);
		downloadThread.start();
		handler = new DownloadHandler(this);
		
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		// Wakes the waiting thread, so it sees the flag and ends.
		synchronized (downloadThread) {
			downloadThread.notify();
		}
		if (MyApplication.notificationManager != null) {
			MyApplication.notificationManager.cancel(1);
		}
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
