/*
 * Stores the ApkDownloadBinder on the activity when the bound service connects and clears it when
 * the connection drops, so the activity's downloadBinder is non-null only while connected.
 */
package com.obrarel.puddingmusic.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obrarel.puddingmusic.service.ApkDownloadBinder;

/**
 * Service connection for the app recommendation activity.
 * Keeps the binder while the service is connected.
 */
final class AppServiceConnection implements ServiceConnection {

    /** Reference to the app recomment activity */
    final AppRecommentActivity activity;

    /**
     * Creates connection bound to the given activity.
     *
     * @param activity the app recomment activity
     */
    AppServiceConnection(AppRecommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        activity.downloadBinder = (ApkDownloadBinder) binder;
        // The result of getService is not kept here; only the binder itself is stored on the
        // activity.
        activity.downloadBinder.getService();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.downloadBinder = null;
    }
}
