/*
 * Handles the exit menu's quit row. It cancels all app notifications, broadcasts the stop action
 * and sets AppConfig.exitFlag. exitApp ends the process, so it must run last.
 */
package com.obrarel.puddingmusic.common;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.state.AppConfig;

final class ExitAppListener implements OnClickListener {

	final BaseActivity activity;

	ExitAppListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MyApplication.notificationManager.cancelAll();
		activity.sendBroadcast(new Intent("com.obrarel.action.stop"));
		AppConfig.exitFlag = true;
		activity.exitApp();
	}

}
