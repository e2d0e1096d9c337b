/*
 * Clears the given cache directories when the clear-cache dialog is confirmed. Every plain file
 * directly inside each existing directory is deleted, while subdirectories and their contents are
 * left alone. Afterwards the layout is swapped for the done icon, and a ClearCacheFinishTask is
 * scheduled one second later to finish the activity through its handler.
 */
package com.obrarel.puddingmusic.activity;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;
import java.util.List;
import java.util.Timer;

/**
 * Click handler for the "confirm" button in the
 * clear-cache confirmation dialog.
 * Deletes all files from the configured cache directories,
 * shows the done icon, and triggers a delayed finish.
 */
final class DeleteFilesListener implements DialogInterface.OnClickListener {

    /** Reference to the clear cache activity that owns this listener */
    final ClearCacheActivity activity;
    /** List of directory paths whose cached files should be removed */
    private final List<String> paths;

    /**
     * Creates listener with the given activity and paths list.
     *
     * @param activity the clear cache activity
     * @param paths    list of directory paths to clear
     */
    DeleteFilesListener(ClearCacheActivity activity, List<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // With a null path list nothing happens at all, including the delayed finish.
        if (paths != null) {

            for (int j = 0; j < paths.size(); j++) {
                File file = new File(paths.get(j));
                if (file.exists()) {
                    File[] files = file.listFiles();

                    for (int k = 0; k < files.length; k++) {

                        if (!files[k].isDirectory()) {
                            files[k].delete();
                        }
                    }
                }
            }

            // The Timer runs the task on its own thread, and the task only posts a message, so
            // finishing happens on the handler's thread.
            Timer timer = new Timer();
            timer.schedule(new ClearCacheFinishTask(this), 1000);
            activity.layout.setVisibility(View.GONE);
            activity.icon.setVisibility(View.VISIBLE);
        }
    }
}
