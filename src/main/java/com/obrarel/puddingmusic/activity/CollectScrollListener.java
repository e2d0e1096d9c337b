/*
 * Saves the collect list's first visible position into the activity's scrollPosition each time
 * scrolling stops. onScroll is left empty, so positions passed while the list is still moving are
 * never recorded.
 */
package com.obrarel.puddingmusic.activity;

import android.widget.AbsListView;

/**
 * Scroll listener for the collect activity song list.
 * Remembers the first visible position when scrolling stops.
 */
final class CollectScrollListener implements AbsListView.OnScrollListener {

    /** Reference to the collect activity that owns this listener */
    final CollectActivity activity;

    CollectScrollListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

        // A fling also ends in the idle state, so the row it stops on is captured too.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.scrollPosition = activity.listView.getFirstVisiblePosition();
        }
    }
}
