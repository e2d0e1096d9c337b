/*
 * Draws the app name as white, shadowed text onto a mutable copy of an image.
 */
package com.obrarel.puddingmusic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;

/**
 * Marks the share image with the app's name.
 */
public final class ImageOverlay {

	/** A copy of the image with "音乐日历" in the bottom right corner. */
	public static Bitmap overlayWatermark(Context context, Bitmap image) throws IOException {
		// The copy is mutable ARGB_8888, so the canvas can draw on it while the passed image stays
		// unchanged.
		Bitmap marked = image.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(marked);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setShadowLayer(2, 1, 1, Color.BLACK);
		// The text size scales with the image: a 640 px wide image gets 40 px text, set 20 px in
		// from the right and bottom edges.
		paint.setTextSize(marked.getWidth() / 16f);
		paint.setTextAlign(Paint.Align.RIGHT);
		float margin = paint.getTextSize() / 2;
		canvas.drawText("音乐日历", marked.getWidth() - margin, marked.getHeight() - margin, paint);
		return marked;
	}
}
