/*
 * Both callbacks run on the main thread, from AsyncTask's pre and post steps.
 */
package com.obrarel.puddingmusic.util;

import android.graphics.Bitmap;

/**
 * Told when a BitmapLoadTask starts and what it loaded (null on failure).
 */
public interface BitmapLoadListener {

	void onStart();

	void onLoaded(Bitmap bitmap);
}
