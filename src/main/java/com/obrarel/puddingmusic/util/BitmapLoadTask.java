/*
 * onStart fires on the main thread before the background load and onLoaded after it, so each load
 * gives the listener exactly one start and one result.
 */
package com.obrarel.puddingmusic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;

/**
 * Loads a bitmap from a URL off the main thread and hands it to the listener.
 */
public final class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

	private final BitmapLoadListener listener;

	public BitmapLoadTask(BitmapLoadListener listener, Context context) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		listener.onStart();
	}

	/** The bitmap at urls[0], or null when it cannot be loaded. */
	@Override
	protected Bitmap doInBackground(String... urls) {
		// try-with-resources closes the stream whether decoding succeeds or throws. decodeStream
		// returns null for data it cannot decode, and that null reaches the listener just as an
		// exception's does.
		try (InputStream in = Utils.openUrlStream(urls[0])) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		listener.onLoaded(bitmap);
	}
}
