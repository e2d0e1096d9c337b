/*
 * Background service that downloads APK files one at a time. onCreate builds a synchronized queue,
 * starts an ApkDownloadThread that drains it, and creates an ApkDownloadHandler for the
 * notifications. Clients bind to get an ApkDownloadBinder that adds items to the queue. The thread
 * reads and writes downloadQueue, handler, apkName and apkPath on this object directly. onDestroy
 * sets destroyed and wakes the thread so it can stop.
 */
package com.obrarel.puddingmusic.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class ApkDownloadService extends Service {

	List downloadQueue = null;
	Thread downloadThread;
	Handler handler;
	boolean destroyed = false;
	String apkPath;
	String apkName;
	private final IBinder binder = new ApkDownloadBinder(this);

	public ApkDownloadService() {

	}

	/**
	 * Streams url into a file named by Utils.fileNameFromPath(url) in a fixed apk folder and
	 * returns that file's path; IOExceptions propagate to the thread, which turns them into code
	 * 2.
	 */
	public static String downloadApk(String url, Handler handler)
			throws IOException {
		URL gotoURL = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) gotoURL.openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		long total = conn.getContentLength();		
		InputStream is = conn.getInputStream();
		String fileName = Utils.fileNameFromPath(url);
		File file = new File("/sdcard/puddingMusic/music/apk/", fileName);
		file.createNewFile();
		FileOutputStream fos = new FileOutputStream(file);
		byte[] buffer = new byte[1024];
		int len = 0;
		int dlLen = 0;
		int progress = 0;
		Message msg = null;
		while ((len = is.read(buffer)) != -1) {
			fos.write(buffer, 0, len);
			dlLen += len;
			// The percent uses long math; for example, 512000 of 1024000 bytes gives 50, and code
			// 5 is sent only when the percent is a multiple of 5, possibly once per read for the
			// same value.
			progress = (int) (dlLen * 100L / total);
			if (handler != null) {
				msg = handler.obtainMessage(5);
				msg.arg1 = progress;
				if (progress % 5 == 0){
					handler.sendMessage(msg);
				}
			}						
		}
		fos.flush();
		fos.close();
		is.close();
		return file.toString();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		downloadQueue = Collections.synchronizedList(new ArrayList(100));
		downloadThread = new ApkDownloadThread(this);
		downloadThread.start();
		handler = new ApkDownloadHandler(this);		
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		// Wakes the waiting thread, so it sees the flag and ends.
		synchronized (downloadThread) {
			downloadThread.notify();
		}
		if (MyApplication.notificationManager != null) {
			MyApplication.notificationManager.cancel(11);
		}
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
