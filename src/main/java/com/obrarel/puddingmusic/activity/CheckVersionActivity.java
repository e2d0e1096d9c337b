/*
 * Fetches version information from a fixed URL on a background thread, with the result delivered
 * through VersionCheckHandler. showUpdateDialog reads the update text from versionInfo, so
 * versionInfo must be set before it is called. The dialog then offers download or exit through
 * listener classes. installApk hands a downloaded file to the package installer and closes the
 * screen, and getCurrentVersion reports the installed versionName.
 */
package com.obrarel.puddingmusic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.model.CheckVersionInfoDomain;
import com.obrarel.puddingmusic.network.UrlFetchTask;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 版本更新Activity
 */
public class CheckVersionActivity extends Activity {
	RelativeLayout contentLayout;
	ImageView iconView;
	ProgressDialog progressDialog;
	Handler handler = new VersionCheckHandler(this);
	/**
	 * Null until set from outside these methods. It is package-private so the handler can assign
	 * it.
	 */
	CheckVersionInfoDomain versionInfo;

	/**
	 * 安装下载好的APK并关闭界面
	 */
	static void installApk(CheckVersionActivity activity, File file) {
		Intent intent = new Intent();
		// A VIEW intent with the APK MIME type opens the system package installer for the file.
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		activity.startActivity(intent);
		// The screen closes right after the installer is started.
		activity.finish();
	}

	/**
	 * 获取当前版本号
	 */
	final String getCurrentVersion() {
		String version;
		PackageManager pm = getPackageManager();
		try {
			// Flag 0 asks for basic package info only. Any failure falls back to a string resource
			// instead of returning null.
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			version = pi.versionName;

		} catch (Exception e) {
			e.printStackTrace();
			version = CheckVersionActivity.this.getString(R.string.package_no_name);
		}
		return version;
	}

	/**
	 * 版本更新提示窗口
	 */
	protected final void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.update_title);
		// versionInfo must be non-null here, or this call throws.
		String update = versionInfo.getUpdate();
		builder.setMessage(update);
		builder.setPositiveButton(R.string.update,new DownloadClickListener(this));
		builder.setNegativeButton(R.string.exit, new VersionExitListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 界面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_version_check);
		super.onCreate(savedInstanceState);
		contentLayout = (RelativeLayout) findViewById(R.id.contentlayout);
		iconView = (ImageView) findViewById(R.id.statusIcon);

		String url = "http://version-api.example/version.json";
		UrlFetchTask task = new UrlFetchTask(url, handler);
		// The network call runs off the UI thread, and the handler receives its result.
		new Thread(task).start();

		// The content is shown straight away, while the fetch is still running.
		contentLayout.setVisibility(View.VISIBLE);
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
