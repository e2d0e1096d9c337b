/*
 * Hands the connected service's binder to the collect activity as a DownloadBinder and sets it to
 * null on disconnection. Code that uses activity.downloadBinder must therefore check for null
 * before the service connects or after it drops.
 */
package com.obrarel.puddingmusic.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obrarel.puddingmusic.service.DownloadBinder;

/**
 * Service connection for the collect activity.
 * Keeps the download binder while the service is connected.
 */
final class CollectServiceConnection implements ServiceConnection {

    /** Reference to the collect activity */
    final CollectActivity activity;

    /**
     * Creates connection bound to the given activity.
     *
     * @param activity the collect activity
     */
    CollectServiceConnection(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast assumes the bound service returns a DownloadBinder; any other binder type would
        // throw ClassCastException here.
        activity.downloadBinder = (DownloadBinder) binder;
        activity.downloadBinder.getService();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.downloadBinder = null;
    }
}
