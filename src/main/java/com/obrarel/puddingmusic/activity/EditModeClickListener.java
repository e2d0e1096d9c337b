/*
 * Enters edit mode on the content page only when calendarSongs has at least one song. It hides the
 * normal bottom bar, shows the edit bar, sets the shared AppConfig.editMode and starts with an
 * empty selection.
 */
package com.obrarel.puddingmusic.activity;

import android.view.View;

import com.obrarel.puddingmusic.state.AppConfig;

final class EditModeClickListener implements View.OnClickListener
{
    final ContentPagePageListener outer;

    EditModeClickListener(ContentPagePageListener mListener)
    {
        outer = mListener;
    }

    @Override
    public final void onClick(View view)
    {
        // With a null or empty calendarSongs the click does nothing, and viewMode stays as it was.
        if (outer.page.calendarSongs != null && outer.page.calendarSongs.size() > 0)
        {
            outer.page.viewMode = 2;
            outer.page.bottomLayout.setVisibility(View.GONE);
            outer.page.editLayout.setVisibility(View.VISIBLE);
            AppConfig.editMode = 1;
            // The shared selection is emptied on every entry, so the confirm label always starts
            // as 确定(0).
            AppConfig.selectedDaySids.clear();
            outer.page.confirmButton.setText("确定(" + AppConfig.selectedDaySids.size() + ")");

            if (outer.page.songListAdapter != null)
            	outer.page.songListAdapter.notifyDataSetChanged();
        }
    }
}
