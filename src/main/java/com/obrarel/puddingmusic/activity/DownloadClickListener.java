/*
 * Starts the update download when the user accepts the update dialog. If external storage is
 * mounted, it creates a horizontal ProgressDialog on the activity and launches an
 * ApkDownloadThread, which fills and later dismisses that dialog. Otherwise it only shows a
 * storage-unavailable toast.
 */
package com.obrarel.puddingmusic.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.customview.ToastUtils;

/**
 * Click handler for the "download" (update) button in the
 * version update dialog.
 * Checks storage availability, shows a progress dialog,
 * and spawns a background thread to download the APK.
 */
final class DownloadClickListener implements DialogInterface.OnClickListener {

    /** Reference to the version check activity that owns this listener */
    final CheckVersionActivity activity;

    /**
     * Creates listener bound to the given version check activity.
     *
     * @param activity the version check activity
     */
    DownloadClickListener(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        String sdCardStatus = Environment.getExternalStorageState();

        if (sdCardStatus.equals(Environment.MEDIA_MOUNTED)) {
            // The dialog is stored on the activity before the thread starts, because
            // ApkDownloadThread reads activity.progressDialog to set its maximum and its progress.
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            activity.progressDialog.setMessage(activity.getString(R.string.start_update));
            activity.progressDialog.show();
            new ApkDownloadThread(this).start();

        } else {
            ToastUtils.show(activity.getApplicationContext(), R.string.sdcard_not_avaiable);
        }
    }
}
