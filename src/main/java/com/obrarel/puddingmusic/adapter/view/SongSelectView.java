/*
 * Song-selection row controlled by AppConfig.collectEditMode. Outside that mode it shows the
 * action icon and marks the playing song. In that mode it hides the action icon and shows a
 * checkbox for songs missing from downloadedSids, or the default icon for songs present there; the
 * checked state comes from selectedFavorites. Binding also appends undownloaded songs to
 * favoriteList. Clicks go by view id to the ItemActionListener passed to bind.
 */
package com.obrarel.puddingmusic.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.listener.ItemActionListener;
import com.obrarel.puddingmusic.model.SongInfoDomain;

public final class SongSelectView extends LinearLayout implements View.OnClickListener
{
	private SongInfoDomain song;
	private Context context;
	private TextView titleView;
	private TextView artistView;
	private ImageView playingIcon;
	private ImageView actionIcon;
	private ItemActionListener listener;
	private CheckBox checkBox;
	private ImageView defaultIcon;

	public SongSelectView(Context context)
	{
		super(context);
		this.context = context;
		View item = LayoutInflater.from(this.context).inflate(R.layout.listitem_qqreview, null);
		item.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		this.titleView = (TextView) item.findViewById(R.id.title);
		this.artistView = (TextView) item.findViewById(R.id.artist);
		this.playingIcon = (ImageView) item.findViewById(R.id.play_icon);
		this.actionIcon = (ImageView) item.findViewById(R.id.action_icon);
		this.checkBox = (CheckBox) item.findViewById(R.id.checkbox_qqlib);
		this.defaultIcon = (ImageView) item.findViewById(R.id.default_icon);
		addView(item);
	}

	/**
	 * playingSid is dereferenced only when collectEditMode is 0. The action icon's drawable is not
	 * set here; only onClick changes it.
	 */
	public final void bind(SongInfoDomain song, ItemActionListener listener, String playingSid)
	{
		this.song = song;
		this.listener = listener;
		this.titleView.setText(song.getSong());
		this.artistView.setText(song.getSinger() + "--" + song.getAlbum());
		if (AppConfig.collectEditMode == 0)
		{
			this.actionIcon.setVisibility(View.VISIBLE);
			this.actionIcon.setOnClickListener(this);
			this.checkBox.setVisibility(View.GONE);
			// Both branches hide the checkbox and the default icon, so only the playing icon
			// differs between them.
			if (playingSid.equals(song.getSid()))
			{
				this.playingIcon.setVisibility(View.VISIBLE);
				this.defaultIcon.setVisibility(View.GONE);
				this.checkBox.setVisibility(View.GONE);
			}
			else
			{
				this.playingIcon.setVisibility(View.GONE);
				this.checkBox.setVisibility(View.GONE);
				this.defaultIcon.setVisibility(View.GONE);
			}
		}
		else
		{
			this.actionIcon.setVisibility(View.GONE);
			// A song with any entry in downloadedSids gets the default icon and no checkbox.
			if (AppConfig.downloadedSids.get(song.getSid()) == null)
			{
				this.playingIcon.setVisibility(View.GONE);
				this.defaultIcon.setVisibility(View.GONE);
				this.checkBox.setVisibility(View.VISIBLE);
				// Binding fills favoriteList as a side effect, and only with songs whose
				// rows have been bound. The contains check keeps repeated binds from adding
				// duplicates.
				if (!AppConfig.favoriteList.contains(song))
					AppConfig.favoriteList.add(song);
			}
			else
			{
				this.playingIcon.setVisibility(View.GONE);
				this.defaultIcon.setVisibility(View.VISIBLE);
				this.checkBox.setVisibility(View.GONE);
			}
			// This runs for downloaded songs too, even though their checkbox is hidden. contains
			// compares songs with the song object's equals.
			if (AppConfig.selectedFavorites.contains(song))
				this.checkBox.setChecked(true);
			else
				this.checkBox.setChecked(false);
		}
	}

	@Override
	public final void onClick(View v)
	{
		// Ids outside these two cases are ignored.
		switch (v.getId())
		{
		case R.id.action_icon:
			if (this.listener != null)
				this.listener.onSongAction(this.song);
			// After the listener is notified, or skipped when it is null, the icon switches to the
			// add button.
			this.actionIcon.setImageResource(R.drawable.addbtn);
			return;
		case R.id.checkbox_area:
			if (this.listener != null)
				this.listener.onSongChecked(this.song);
			break;
		}
	}
}
