/*
 * Reacts to a tap on a recommended app. With a network it takes the CommendBean at the tapped
 * position in the activity's apps list and either starts an in-app download when its type is apk,
 * or hands its URL to whatever app can view it. Without a network it only shows a toast.
 */
package com.obrarel.puddingmusic.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.model.CommendBean;

/**
 * Click handler for app list items in the AppRecommentActivity.
 * Downloads the chosen app if it is an APK, otherwise opens its link;
 * without network a message is shown instead.
 */
final class AppItemClickListener implements AdapterView.OnItemClickListener {

    /** Reference to the app recomment activity that owns this listener */
    final AppRecommentActivity activity;

    /**
     * Creates listener bound to the given app recomment activity.
     *
     * @param activity the app recomment activity
     */
    AppItemClickListener(AppRecommentActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.isNetworkAvailable()) {
            // The type check is an exact, case-sensitive match on apk, so any other value,
            // including APK, goes to the view-intent branch.
            if (((CommendBean) activity.apps.get(position)).getType().equals("apk")) {
                AppRecommentActivity.startApkDownload(activity, (CommendBean) activity.apps.get(position));
            } else {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(((CommendBean) activity.apps.get(position)).getUrl()));
                activity.startActivity(intent);
            }
        } else {
            AppRecommentActivity.showToast(activity, activity.getString(R.string.network_not_exist));
        }
    }
}
