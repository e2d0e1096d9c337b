/*
 * Click listener that hides the main activity's intro image with GONE, so it also stops taking up
 * layout space.
 */
package com.obrarel.puddingmusic;

import android.view.View;

final class MainHideClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainHideClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.introImage.setVisibility(View.GONE);
    }
}
