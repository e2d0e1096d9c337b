package com.obrarel.puddingmusic.activity;

import android.view.View;

import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.state.AppConfig;

import java.util.Iterator;
import java.util.List;

final class ConfirmClickListener implements View.OnClickListener
{
    final ContentPagePageListener outer;

    ConfirmClickListener(ContentPagePageListener mListener)
    {
        outer = mListener;
    }

    @Override
    public final void onClick(View view)
    {
        // Every song whose sid matches an entry in selectedDaySids is downloaded once per matching entry.
        // A sid listed twice is downloaded twice.
        if (outer.page.calendarSongs != null)
        {
            Iterator<SongInfoDomain> iterator = ((List<SongInfoDomain>) outer.page.calendarSongs).iterator();

            do
            {
                if (!iterator.hasNext())
                    break;

                SongInfoDomain song = iterator.next();
                Iterator<String> sidIterator = ((List<String>) AppConfig.selectedDaySids).iterator();

                while (sidIterator.hasNext())
                {
                    String sid = sidIterator.next();
                    if (song.getSid().equals(sid))
                        outer.page.downloadSong(song);
                }
            } while (true);
         }
        else
        {
            ToastUtils.show(outer.page, "error");
        }

        // Edit mode is left even when calendarSongs is null: viewMode 1 with the normal bar shown,
        // and editMode 0.
        outer.page.viewMode = 1;
        outer.page.editLayout.setVisibility(View.GONE);
        outer.page.bottomLayout.setVisibility(View.VISIBLE);
        AppConfig.editMode = 0;
    
        if (outer.page.songListAdapter != null)
            outer.page.songListAdapter.notifyDataSetChanged();
    }
}
