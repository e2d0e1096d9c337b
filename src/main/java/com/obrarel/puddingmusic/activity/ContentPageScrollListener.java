/*
 * Stores the song list's first visible position in page.listPosition whenever scrolling becomes
 * idle. Other scroll states and the per-frame onScroll calls change nothing.
 */
package com.obrarel.puddingmusic.activity;

import android.widget.AbsListView;

/**
 * Scroll listener for the content page song list view.
 * Remembers the first visible position when scrolling stops.
 */
final class ContentPageScrollListener implements AbsListView.OnScrollListener {

    /** Reference to the content page */
    final ContentPage page;

    ContentPageScrollListener(ContentPage page) {
        this.page = page;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

        // SCROLL_STATE_IDLE is inherited from the OnScrollListener interface, so it needs no
        // qualifier here.
        if (scrollState == SCROLL_STATE_IDLE) {
            page.listPosition = page.songListView.getFirstVisiblePosition();
        }
    }
}
