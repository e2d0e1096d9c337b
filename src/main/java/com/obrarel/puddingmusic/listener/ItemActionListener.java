package com.obrarel.puddingmusic.listener;

import com.obrarel.puddingmusic.model.SongInfoDomain;

/**
 * Callbacks from the song rows (SongItemView, SongSelectView) to their screen.
 */
public interface ItemActionListener {
	/** A SongItemView row's action icon was tapped. */
	void onActionClicked(SongInfoDomain song, int position);

	/** A SongSelectView row's checkbox area was tapped. */
	void onSongChecked(SongInfoDomain song);

	/** A SongSelectView row's action icon was tapped. */
	void onSongAction(SongInfoDomain song);
}
