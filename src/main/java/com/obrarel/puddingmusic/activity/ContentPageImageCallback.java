/*
 * Feeds the content page's background image view during an image load. onStart shows the cached
 * background_non_load placeholder. onLoaded shows the real bitmap and caches it under the key
 * given at construction, or falls back to the placeholder when the load returns null. Only
 * successful loads are stored in bitmapCache.
 */
package com.obrarel.puddingmusic.activity;

import android.graphics.Bitmap;

import com.obrarel.puddingmusic.util.BitmapLoadListener;

/**
 * Callback for loading the background image of the content page.
 * Shows the loaded bitmap and stores it in the page's bitmap cache;
 * otherwise shows the placeholder image.
 */
final class ContentPageImageCallback implements BitmapLoadListener {

    /** Placeholder bitmap last shown */
    Bitmap bitmap;
    /** Reference to the content page */
    final ContentPage page;
    /** Cache key for the bitmap */
    private final String key;

    ContentPageImageCallback(ContentPage page, String key) {
        this.page = page;
        this.key = key;
    }

    @Override
    public final void onStart() {
        bitmap = (Bitmap) page.bitmapCache.get("background_non_load");
        page.backgroundImage.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        // A null bitmap means the load produced nothing, so nothing is cached under the key.
        if (bitmap != null) {
            page.backgroundImage.setImageBitmap(bitmap);
            page.bitmapCache.put(key, bitmap);
        } else {
            this.bitmap = (Bitmap) page.bitmapCache.get("background_non_load");
            page.backgroundImage.setImageBitmap(this.bitmap);
        }
    }
}
