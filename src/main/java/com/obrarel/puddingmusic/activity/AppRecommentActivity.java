/*
 * Shows a list of recommended apps and passes a tapped app to a background download service.
 * onCreate starts ApkDownloadService and binds to it, routes list taps to AppItemClickListener,
 * and runs a UrlFetchTask on a new thread that reports back through the handler. startApkDownload
 * queues an app only once downloadBinder has been set; until then the service is started but
 * nothing is queued.
 */
package com.obrarel.puddingmusic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.adapter.SimpleListAdapter;
import com.obrarel.puddingmusic.common.BaseActivity;
import com.obrarel.puddingmusic.model.CommendBean;
import com.obrarel.puddingmusic.network.UrlFetchTask;
import com.obrarel.puddingmusic.service.ApkDownloadBinder;
import com.obrarel.puddingmusic.service.ApkDownloadService;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 应用推荐Activity类
 */
public class AppRecommentActivity extends BaseActivity {

	Handler handler = new AppRecommendHandler(this);
	List apps;
	ListView listView;
	SimpleListAdapter adapter;

	/**
	 * 启动下载Service并把应用交给它下载
	 */
	static void startApkDownload(AppRecommentActivity activity, CommendBean app) {
		// Starting the service, not only binding to it, keeps it running after unbindService in
		// onDestroy, so a queued download can continue after this screen closes.
		activity.startService(new Intent(activity, ApkDownloadService.class));
		// downloadBinder stays null until the service connection has delivered a binder, so a tap
		// made before that only starts the service.
		if (activity.downloadBinder != null) {
			activity.downloadBinder.enqueue(app);
		}
	}

	@SuppressLint("NewApi")
	public void click(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				overridePendingTransition(R.anim.fly_back_in, R.anim.fly_back_out);
				break;
		}
	}

	/**
	 * 与下载Service的连接
	 */
	private ServiceConnection serviceConnection = new AppServiceConnection(this);
	/**
	 * None of the methods here assign this field, so startApkDownload must check it for null
	 * before every use.
	 */
	ApkDownloadBinder downloadBinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apprecomend);

        Intent intent= new Intent(this, ApkDownloadService.class);
        this.startService(intent);
        // The service is started before binding so that it stays started. BIND_AUTO_CREATE creates
        // it for the binding if it is not running yet.
        this.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

		listView = (ListView) findViewById(R.id.app_list);
		listView.setOnItemClickListener(new AppItemClickListener(this));

		UrlFetchTask task = new UrlFetchTask("http://ringtones.example/ring/api/commend", handler);
		// The fetch runs off the UI thread, and its result comes back only through the handler.
		new Thread(task).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // This releases the binding made in onCreate. The service was also started, so it is not
        // destroyed by this call.
        unbindService(serviceConnection);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
