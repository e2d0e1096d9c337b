/*
 * Handles the version check screen's messages on its thread. Code 128 carries the server response,
 * which is parsed into version info, stored on the activity and compared with the installed
 * version. A match shows the icon and schedules a finish one second later through
 * FinishActivityTask; otherwise the update dialog opens. Code 66 installs the downloaded file and
 * code 55 finishes the activity.
 */
package com.obrarel.puddingmusic.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obrarel.puddingmusic.model.CheckVersionInfoDomain;
import com.obrarel.puddingmusic.model.CheckVersionHeaderDomain;
import com.obrarel.puddingmusic.parser.ResponseParser;

import java.io.File;
import java.util.Timer;

/**
 * Message handler for version check results.
 * Handles version comparison, update prompts,
 * APK download completion, and finishing the activity.
 */
final class VersionCheckHandler extends Handler {

    /** Reference to the version check activity */
    final CheckVersionActivity activity;

    VersionCheckHandler(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 55:
                activity.finish();
                break;
            case 66:
                File apkFile = (File) msg.obj;
                CheckVersionActivity.installApk(activity, apkFile);
                break;
            case 128:

                try {
                    String response = (String) msg.obj;
                    CheckVersionHeaderDomain infos = new ResponseParser(activity).parseVersionInfo(response);
                    CheckVersionInfoDomain info = infos.getCheckVersionInfos();
                    // When no version info is parsed, the content layout stays visible and no
                    // dialog appears.
                    if (info != null) {
                        activity.versionInfo = info;

                        String latestVersion = activity.versionInfo.getVersion();
                        activity.contentLayout.setVisibility(View.GONE);

                        // Versions are compared as exact strings, so any difference, not only a
                        // newer version, opens the update dialog.
                        if (latestVersion.equals(activity.getCurrentVersion())) {
                            activity.iconView.setVisibility(View.VISIBLE);
                            Timer timer = new Timer();
                            timer.schedule(new FinishActivityTask(this), 1000);
                            return;
                        }
                        activity.showUpdateDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
