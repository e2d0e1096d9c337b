/*
 * Tag object for ImageChoiceAdapter rows that caches the row's ImageView, so findViewById runs
 * only when a view is inflated.
 */
package com.obrarel.puddingmusic.adapter;

import android.widget.ImageView;

final class ImageChoiceHolder {

    ImageChoiceHolder(ImageChoiceAdapter adapter) {
        outer = adapter;
    }

    ImageView imageView;
    final ImageChoiceAdapter outer;
}
