/*
 * Playlist row that binds a song to its title and artist text and chooses which icons to show from
 * global AppConfig state: editMode, pageDownloadedSids, selectedDaySids and pageFavoriteSids.
 * Clicks are routed by view id to the ItemEventListener passed to bind, along with the position
 * and song list stored there. The mode field set during bind decides whether a content click opens
 * the item.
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
import com.obrarel.puddingmusic.listener.ItemEventListener;
import com.obrarel.puddingmusic.model.SongInfoDomain;

import java.util.List;

public final class PlaylistItemView extends LinearLayout implements View.OnClickListener
{
	
	private SongInfoDomain song;
	private Context context;
	private TextView titleView;
	private TextView artistView;
	private ImageView playingIcon;
	private ImageView actionIcon;
	private ImageView defaultIcon;
	private CheckBox checkBox;
	/**
	 * 0 lets content_box clicks reach onItemClicked and 1 blocks them. Every path through bind
	 * sets it, so a recycled row does not keep an old value.
	 */
	private int mode = 0;
	private ItemEventListener listener;
	private int position;
	private List songs;
	private View itemView;

	public PlaylistItemView(Context context)
	{
		super(context);
		this.context = context;
		itemView = LayoutInflater.from(this.context).inflate(R.layout.listitem_singlechoice, null);
		itemView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		titleView = (TextView) itemView.findViewById(R.id.title);
		artistView = (TextView) itemView.findViewById(R.id.artist);
		playingIcon = (ImageView) itemView.findViewById(R.id.play_icon);
		actionIcon = (ImageView) itemView.findViewById(R.id.action_icon);
		defaultIcon = (ImageView) itemView.findViewById(R.id.default_icon);
		checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_single);
		addView(itemView);
	}

	/**
	 * Outside edit mode, playingSid is compared with equals, so it must be non-null there; in edit
	 * mode it is not read.
	 */
	public final void bind(SongInfoDomain song, ItemEventListener listener, String playingSid, int position,List songs)
	{
		this.song = song;
		this.listener = listener;
		this.position = position;
		this.songs = songs;
		this.titleView.setText(song.getSong());
		// Example: singer A and album B give "A - B".
		this.artistView.setText(song.getSinger() + " - " + song.getAlbum());
		// The whole row, and the action icon outside edit mode, send their clicks to onClick,
		// which picks a case by the clicked view's id.
		itemView.setOnClickListener(this);
		if (AppConfig.editMode == 1)
		{
			this.actionIcon.setVisibility(View.GONE);
			this.playingIcon.setVisibility(View.GONE);
			// All three icons start hidden here, and the branch below then shows either the
			// default icon or the checkbox.
			this.defaultIcon.setVisibility(View.GONE);
				// In edit mode, songs already in pageDownloadedSids show the default icon and cannot
				// be checked or opened. Others get a checkbox whose state follows
				// selectedDaySids.
				if ((String) AppConfig.pageDownloadedSids.get(song.getSid()) == null)
				{
					this.mode = 0;
					this.defaultIcon.setVisibility(View.GONE);
					this.checkBox.setVisibility(View.VISIBLE);
						if (AppConfig.selectedDaySids.contains(song.getSid()))
						{
							this.checkBox.setChecked(true);
						}
						else
						{
							this.checkBox.setChecked(false);
						}
				}
				else
				{
					// A song that is already in pageDownloadedSids cannot be opened in edit mode.
					this.mode = 1;
					this.defaultIcon.setVisibility(View.VISIBLE);
					this.checkBox.setVisibility(View.GONE);
				}
		}
			else
			{
				this.mode = 0;
				this.actionIcon.setVisibility(View.VISIBLE);
				this.actionIcon.setOnClickListener(this);
				// The checkbox and default icon are hidden in both branches; only the playing icon
				// differs.
				if (playingSid.equals(song.getSid()))
				{
					this.playingIcon.setVisibility(View.VISIBLE);
					this.defaultIcon.setVisibility(View.GONE);
					this.checkBox.setVisibility(View.GONE);
				}
				else
				{
					this.playingIcon.setVisibility(View.GONE);
					this.defaultIcon.setVisibility(View.GONE);
					this.checkBox.setVisibility(View.GONE);
				}
				// Add button when the sid has no entry in pageFavoriteSids, delete button
				// otherwise.
				if (AppConfig.pageFavoriteSids.get(song.getSid()) == null)
				{
					this.actionIcon.setImageResource(R.drawable.addbtn);
				}
				else
				{
					this.actionIcon.setImageResource(R.drawable.delbtn);
				}
			}
	}
	

	@Override
	public final void onClick(View v)
	{
		// Ids that match no case are ignored. Each case skips its callback when bind was given a
		// null listener.
		switch (v.getId())
		{
		case R.id.checkbox_area:
			if (this.listener != null)
				this.listener.onSongChecked(this.song);
			break;
		case R.id.action_icon:
			if (this.listener != null)
				this.listener.onActionClicked(this.song, this.position);
			break;
		case R.id.content_box:
			if ((this.mode == 0) && (this.listener != null))
			  this.listener.onItemClicked(this.songs, this.position, this.itemView);
			break;
		}
	}
}
