/*
 * Runs the select-all checkbox in the content page's edit mode. Its state decides whether the
 * shared AppConfig.selectedDaySids is emptied or refilled from AppConfig.undownloadedDaySongs.
 * Then the confirm button's count and the song list are refreshed.
 */
package com.obrarel.puddingmusic.activity;

import android.view.View;

import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.state.AppConfig;

import java.util.Iterator;
import java.util.List;

final class SelectAllClickListener implements View.OnClickListener
{
	final ContentPagePageListener outer;

	SelectAllClickListener(ContentPagePageListener mListener)
	{
		outer = mListener;
	}

	@Override
	public final void onClick(View view)
	{
		// Unchecked: selectedDaySids is cleared, so it ends empty. Checked: selectedDaySids receives the sid of
		// every undownloadedDaySongs entry, in list order.
		if (!outer.page.selectAllCheck.isChecked())
		{
			AppConfig.selectedDaySids.clear();		
			Iterator<SongInfoDomain> iterator = ((List<SongInfoDomain>) AppConfig.undownloadedDaySongs).iterator();
			
			while (iterator.hasNext())
			{
				SongInfoDomain song = iterator.next();				
				AppConfig.selectedDaySids.remove(song.getSid());
			}
		}
		else
		{
			// Clearing first keeps earlier picks from being added twice. Example: 3 undownloaded
			// songs with 1 already picked ends with 3 sids, not 4.
			AppConfig.selectedDaySids.clear();
			
			Iterator<SongInfoDomain> iterator = ((List<SongInfoDomain>) AppConfig.undownloadedDaySongs).iterator();
			while (iterator.hasNext())
			{
				SongInfoDomain song = iterator.next();
				AppConfig.selectedDaySids.add(song.getSid());
			}
		}

		// The label shows the list size. Example: 3 selected gives 确定(3), and an empty selection
		// gives 确定(0).
		outer.page.confirmButton.setText("确定(" + AppConfig.selectedDaySids.size() + ")");

		if (outer.page.songListAdapter != null)
			outer.page.songListAdapter.notifyDataSetChanged();
	}
}
