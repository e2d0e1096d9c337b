/*
 * Publishes the bound service's DownloadBinder on the content page when the connection is made and
 * sets it back to null when the connection is lost. page.downloadBinder is therefore usable only
 * between these two callbacks.
 */
package com.obrarel.puddingmusic.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obrarel.puddingmusic.service.DownloadBinder;

/**
 * Service connection for the content page.
 * Keeps the download binder while the service is connected.
 */
final class ContentPageServiceConnection implements ServiceConnection {

    /** Reference to the content page */
    final ContentPage page;

    ContentPageServiceConnection(ContentPage page) {
        this.page = page;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        page.downloadBinder = (DownloadBinder) binder;
        // The service returned here is not stored; only the binder is kept on the page.
        page.downloadBinder.getService();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        page.downloadBinder = null;
    }
}
