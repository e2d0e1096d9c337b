/*
 * Holds the binding to the download service for PlayActivity. On connect the binder is cast to
 * DownloadBinder and stored as downloadController. On disconnect the field is set back to null, so
 * it is non-null only while the service is connected.
 */
package com.obrarel.puddingmusic.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obrarel.puddingmusic.service.DownloadBinder;

final class PlayServiceConnection implements ServiceConnection
{
    final PlayActivity activity;

    PlayServiceConnection(PlayActivity mActivity)
    {
        activity = mActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        // The cast throws ClassCastException if the bound service returns a different binder type.
        activity.downloadController = (DownloadBinder)service;
        activity.downloadController.getService();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        activity.downloadController = null;
    }
}
