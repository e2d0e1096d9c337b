/*
 * Dismisses the preference activity's popup window and clears the reference, so a second click, or
 * a click while no popup is open, does nothing.
 */
package com.obrarel.puddingmusic.activity;

import android.view.View;

/**
 * Click handler that dismisses the settings menu popup
 * when triggered
 */
final class PreferenceDismissListener implements View.OnClickListener {

    /** Reference to the preference activity */
    final PreferenceActivity activity;

    PreferenceDismissListener(PreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
    }
}
