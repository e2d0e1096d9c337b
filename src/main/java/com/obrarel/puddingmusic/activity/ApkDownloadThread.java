/*
 * Downloads the update package named by the activity's version info on its own thread, copying it
 * in 1024-byte chunks into a file under /sdcard/puddingMusic/music/apk/ while advancing the
 * horizontal progress dialog that DownloadClickListener showed. On success it dismisses the dialog
 * and posts what 66 with the File to the activity's handler, the code VersionCheckHandler answers
 * by installing the file. Any exception instead posts what 44 and dismisses the dialog.
 */
package com.obrarel.puddingmusic.activity;

import android.app.ProgressDialog;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Background thread that downloads the updated APK
 * from the server. Updates the progress dialog with
 * download status and notifies the handler on completion.
 */
final class ApkDownloadThread extends Thread {

    /** Reference to the download click listener that spawned this thread */
    final DownloadClickListener listener;

    ApkDownloadThread(DownloadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {

        try {

            String path = listener.activity.versionInfo.getPack();
            ProgressDialog progressDialog = listener.activity.progressDialog;
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            // getContentLength returns -1 when the server sends no length, and that value then
            // becomes the dialog maximum.
            int max = conn.getContentLength();
            progressDialog.setMax(max);

            InputStream inputStream = conn.getInputStream();
            // Takes the text after the last slash as the file name; a path ending in /app.apk
            // gives app.apk.
            String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            File file = new File("/sdcard/puddingMusic/music/apk/", fileName);
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            int currentLength = 0;
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
                currentLength += len;
                // Progress is counted in bytes received, the same unit as the maximum set from the
                // content length.
                progressDialog.setProgress(currentLength);
            }

            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();

            listener.activity.progressDialog.dismiss();
            Message msg = new Message();
            msg.obj = file;
            msg.what = 66;
            listener.activity.handler.sendMessage(msg);

        } catch (Exception e) {

            e.printStackTrace();
            Message msg = new Message();
            msg.what = 44;
            listener.activity.handler.sendMessage(msg);
            listener.activity.progressDialog.dismiss();

        }
    }
}
