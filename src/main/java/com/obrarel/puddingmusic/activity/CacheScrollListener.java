/*
 * Records in the cache activity's selectionIndex the first list row that is visible once a scroll
 * comes to rest, so the activity keeps the row the user stopped at.
 */
package com.obrarel.puddingmusic.activity;

import android.widget.AbsListView;

/**
 * Scroll listener for the cache list that remembers
 * the first visible position when scrolling stops
 */
final class CacheScrollListener implements AbsListView.OnScrollListener {

    /** Reference to the cache activity */
    final CacheActivity activity;

    CacheScrollListener(CacheActivity activity) {
        this.activity = activity;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state is handled, so positions passed during touch scrolling or flings are
        // not stored.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.selectionIndex = activity.cacheList.getFirstVisiblePosition();
        }
    }
}
