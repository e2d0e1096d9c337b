/*
 * Handles the result of one background cover load for an album row. When the load starts, it shows
 * the shared placeholder bitmap from the row's cache. A loaded bitmap is cached under its URL key,
 * but it is shown only while the row's cover tag still equals that key. A failed load shows the
 * placeholder again under the same tag condition.
 */
package com.obrarel.puddingmusic.adapter.view;

import android.graphics.Bitmap;

import com.obrarel.puddingmusic.util.BitmapLoadListener;

final class AlbumImageCallback implements BitmapLoadListener
{
	Bitmap placeholder;
	final AlbumItemView owner;
	private final String key;

	AlbumImageCallback(AlbumItemView owner, String key)
	{
		this.owner = owner;
		this.key = key;
	}

	@Override
	public final void onStart()
	{
		this.placeholder = ((Bitmap) this.owner.bitmapCache.get("background_non_load"));
		this.owner.coverView.setImageBitmap(this.placeholder);
	}

	@Override
	public final void onLoaded(Bitmap bitmap)
	{
		if (bitmap != null)
		{
			// The row may have been rebound to another album during the load. This check stops a
			// late result from replacing the newer cover, but the bitmap is still cached for later
			// use.
			if (this.key.equals(this.owner.coverView.getTag()))
				this.owner.coverView.setImageBitmap(bitmap);
			this.owner.bitmapCache.put(this.key, bitmap);
		}
		else if (this.key.equals(this.owner.coverView.getTag()))
		{
			this.placeholder = ((Bitmap) this.owner.bitmapCache.get("background_non_load"));
			this.owner.coverView.setImageBitmap(this.placeholder);
		}
	}
}
