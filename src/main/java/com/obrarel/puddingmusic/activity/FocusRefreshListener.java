/*
 * Gives PlayActivity a focus listener that redraws the current song each time the view gains
 * focus. Losing focus does nothing.
 */
package com.obrarel.puddingmusic.activity;

import android.view.View;

final class FocusRefreshListener implements View.OnFocusChangeListener
{
    final PlayActivity activity;

    FocusRefreshListener(PlayActivity mActivity)
    {
        activity = mActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus)
            activity.showCurrentSong();
    }
}
