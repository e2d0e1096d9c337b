package com.obrarel.puddingmusic.listener;

import android.view.View;

import com.obrarel.puddingmusic.model.SongInfoDomain;

import java.util.List;

/**
 * Callbacks from the PlaylistItemView rows to their screen (ContentPage).
 */
public interface ItemEventListener {
	/** The row's checkbox area was tapped. */
	void onSongChecked(SongInfoDomain song);

	/** The row's action icon (favourite add/remove) was tapped. */
	void onActionClicked(SongInfoDomain song, int position);

	/** The row itself was tapped; songs is the whole list, view the row's root. */
	void onItemClicked(List songs, int position, View view);
}
