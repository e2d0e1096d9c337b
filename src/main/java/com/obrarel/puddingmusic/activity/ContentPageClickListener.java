/*
 * Moves the content page's ViewPager to page index 1, the page that ContentPagePageListener fills
 * with the song list and the date when it is selected.
 */
package com.obrarel.puddingmusic.activity;

import android.view.View;

/**
 * Click listener that switches the content page's pager to page 1.
 */
final class ContentPageClickListener implements View.OnClickListener {

    /** Reference to the content page */
    final ContentPage page;

    ContentPageClickListener(ContentPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        page.viewPager.setCurrentItem(1);
    }
}
