package com.obrarel.puddingmusic.activity;

import android.view.View;

import com.obrarel.puddingmusic.state.AppConfig;

/**
 * Leaves edit mode without downloading anything. selectedDaySids keeps its entries until edit mode is
 * entered again.
 */
final class CancelClickListener implements View.OnClickListener
{
    final ContentPagePageListener outer;

    CancelClickListener(ContentPagePageListener mListener)
    {
        outer = mListener;
    }

    @Override
    public final void onClick(View view)
    {
        outer.page.viewMode = 1;
        outer.page.editLayout.setVisibility(View.GONE);
        outer.page.bottomLayout.setVisibility(View.VISIBLE);
        AppConfig.editMode = 0;

        if (outer.page.songListAdapter != null)
        	outer.page.songListAdapter.notifyDataSetChanged();
    }
}
