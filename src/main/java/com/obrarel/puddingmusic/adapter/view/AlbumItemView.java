/*
 * Album list row that inflates a fixed-height item holding a title, a subtitle and a cover image.
 * bind fills in the text, then shows the cover straight from the shared AppConfig.bitmapCache, or
 * starts a BitmapLoadTask whose AlbumImageCallback writes back into that same cache and coverView.
 * The URL stored as the cover's tag lets callbacks from earlier binds tell that they are stale.
 */
package com.obrarel.puddingmusic.adapter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.model.CommendBean;
import com.obrarel.puddingmusic.util.BitmapLoadTask;

import java.util.Map;

public final class AlbumItemView extends LinearLayout
{

	private Context context;
	private TextView titleView;
	ImageView coverView;
	private TextView subtitleView;

	/**
	 * The same map instance as AppConfig.bitmapCache, so covers loaded by one row are reused by
	 * every other row.
	 */
	Map bitmapCache;

	public AlbumItemView(Context context)
	{
		super(context);
		this.context = context;
		bitmapCache = AppConfig.bitmapCache;
		View item = LayoutInflater.from(this.context).inflate(R.layout.list_album_item, null);
		// Converts 70dp to pixels, rounded to the nearest whole pixel: at density 2.0 this is
		// (int)(140 + 0.5) = 140 px.
		item.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int) (70.0F * this.context.getResources().getDisplayMetrics().density + 0.5F)));
		this.titleView = (TextView) item.findViewById(R.id.album_title);
		this.coverView = (ImageView) item.findViewById(R.id.cover);
		this.subtitleView = (TextView) item.findViewById(R.id.subtitle);
		addView(item);
	}

	public final void bind(CommendBean album)
	{
		this.titleView.setText(album.getName());
		this.subtitleView.setText(album.getIntro());
		String url = AppConfig.serverUrl + album.getImg();
		// A load started for an earlier album shows its cover only while this tag is its URL.
		this.coverView.setTag(url);
		if (url.equals("") || url == null)
		{
			this.coverView.setImageBitmap(null);
		}
		else
		{
			// The full URL is also the key the callback stores under. A hit shows the cover at
			// once and starts no task; a miss starts one load for this URL.
			Bitmap bitmap = (Bitmap) bitmapCache.get(url);
			if (bitmap != null)
			{
				this.coverView.setImageBitmap(bitmap);
			}
			else
			{
				new BitmapLoadTask(new AlbumImageCallback(this, url), this.context)
				.execute(new String[]
				{ url });
			}
		}
	}
}
