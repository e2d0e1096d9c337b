/*
 * For each sid in AppConfig.selectedCachedSids, looks up the cached song, deletes its mp3 under
 * AppConfig.downloadDir and removes its row through downloadDao. It then leaves edit mode, zeroes
 * the selection count, reloads the list and shows a toast reading "Deleted successfully".
 */
package com.obrarel.puddingmusic.activity;

import android.content.DialogInterface;
import android.view.View;

import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.util.Utils;

import java.util.List;

/**
 * Dialog click handler that confirms and executes
 * the deletion of selected cached songs from the DB.
 * Also removes the corresponding files from disk.
 */
final class DeleteCacheConfirmListener implements DialogInterface.OnClickListener {

    /** Reference to the cache activity that owns this listener */
    final CacheActivity activity;

    DeleteCacheConfirmListener(CacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        for (int i = 0; i < AppConfig.selectedCachedSids.size(); i++) {
            String sid = (String) AppConfig.selectedCachedSids.get(i);
            List<SongInfoDomain> infos = activity.downloadDao.queryBySid(sid);
            if (infos.size() != 0) {
                // The path is downloadDir plus the title with punctuation stripped plus .mp3. When
                // no row is found, no file is touched, but the row delete below still runs.
                String realName = Utils.stripPunctuation(infos.get(0).getSong());
                String path = AppConfig.downloadDir + realName + ".mp3";
                Utils.deleteFile(path);
            }

            // The row is removed whether or not a matching song was found.
            activity.downloadDao.deleteBySid(sid);
        }
        CacheActivity.resetMode(activity);
        activity.editLayout.setVisibility(View.GONE);
        activity.normalLayout.setVisibility(View.VISIBLE);
        AppConfig.selectedCount = 0;
        activity.refreshSongList();
        ToastUtils.show(activity, "删除成功");
    }
}
