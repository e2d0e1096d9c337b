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

/**
 * List row for a song: title, "artist--album", and either an add/delete action icon with a playing
 * marker or, in music edit mode, a checkbox.
 */
public final class SongItemView extends LinearLayout implements View.OnClickListener {

	private SongInfoDomain song;
	private Context context;
	private TextView titleView;
	private TextView artistView;
	private ImageView playingIcon;
	private ImageView actionIcon;
	private ItemActionListener listener;
	private int position;
	private CheckBox checkBox;
	private ImageView defaultIcon;

	public SongItemView(Context context) {
		super(context);
		this.context = context;
		View item = LayoutInflater.from(this.context).inflate(R.layout.listitem_music, null);
		item.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		this.titleView = (TextView) item.findViewById(R.id.title);
		this.artistView = (TextView) item.findViewById(R.id.artist);
		this.playingIcon = (ImageView) item.findViewById(R.id.play_icon);
		this.actionIcon = (ImageView) item.findViewById(R.id.action_icon);
		this.checkBox = (CheckBox) item.findViewById(R.id.checkbox);
		this.defaultIcon = (ImageView) item.findViewById(R.id.default_icon);
		addView(item);
	}

	/**
	 * Every branch sets each icon's visibility, so a recycled row keeps
	 * nothing from its previous song. playingSid must be non-null when editMode is 0.
	 */
	public final void bind(SongInfoDomain song, ItemActionListener listener, String playingSid, int position) {
		this.song = song;
		this.listener = listener;
		this.position = position;
		this.titleView.setText(song.getSong());
		// A null artist or album appends as "null".
		// Example: "Artist--Album".
		this.artistView.setText(song.getSinger() + "--" + song.getAlbum());
		if (AppConfig.editMode == 0) {
			this.actionIcon.setOnClickListener(this);
			this.actionIcon.setVisibility(View.VISIBLE);
			this.checkBox.setVisibility(View.GONE);
			// A sid with no entry in cacheFavoriteSids shows the add button; any entry shows delete.
			if (AppConfig.cacheFavoriteSids.get(song.getSid()) == null) {
				this.actionIcon.setImageResource(R.drawable.addbtn);
			} else {
				this.actionIcon.setImageResource(R.drawable.delbtn);
			}
			if (playingSid.equals(song.getSid())) {
				this.playingIcon.setVisibility(View.VISIBLE);
				this.defaultIcon.setVisibility(View.GONE);
			} else {
				this.playingIcon.setVisibility(View.GONE);
				this.defaultIcon.setVisibility(View.VISIBLE);
			}
		} else {
			this.actionIcon.setVisibility(View.GONE);
			this.playingIcon.setVisibility(View.GONE);
			this.defaultIcon.setVisibility(View.GONE);
			this.checkBox.setVisibility(View.VISIBLE);
			// The checked state is set on every bind, so it follows selectedCachedSids and not
			// whatever the recycled view last held.
			if (AppConfig.selectedCachedSids.contains(song.getSid()))
			{
				this.checkBox.setChecked(true);
			}
			else
			{
				this.checkBox.setChecked(false);
			}
		}
	}

	@Override
	public final void onClick(View v) {
		// Only actionIcon registers this listener, so every click reports this row's song and
		// position.
		if(listener != null){
			this.listener.onActionClicked(this.song,this.position);
		}
	}
}
