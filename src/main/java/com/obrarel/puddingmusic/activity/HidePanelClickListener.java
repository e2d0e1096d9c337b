/*
 * Dismisses PlayActivity's guide image on click. It keeps no state of its own, so repeat taps have
 * no further effect.
 */
package com.obrarel.puddingmusic.activity;

import android.view.View;

final class HidePanelClickListener implements View.OnClickListener
{
    final PlayActivity activity;

    HidePanelClickListener(PlayActivity mActivity)
    {
        activity = mActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Hides the guide image.
        activity.guideImage.setVisibility(View.GONE);
    }
}
