/*
 * Tag object for TitleSubtitleAdapter rows that caches the title and subtitle TextViews found when
 * a row is inflated.
 */
package com.obrarel.puddingmusic.adapter;

import android.widget.TextView;

final class TitleSubtitleHolder {

    TextView title;
    TextView subtitle;
    final TitleSubtitleAdapter outer;

    TitleSubtitleHolder(TitleSubtitleAdapter adapter) {
        outer = adapter;
    }
}
