/*
 * Reaches the content page through the ContentPagePageListener passed in. It has no state of its
 * own, so a repeated tap just sets GONE again.
 */
package com.obrarel.puddingmusic.activity;

import android.view.View;

/**
 * Hides the content page's one-time hint (hintText).
 */
final class DismissClickListener implements View.OnClickListener
{
    final ContentPagePageListener outer;

    DismissClickListener(ContentPagePageListener mPageListener)
    {
        outer = mPageListener;
    }

    @Override
    public final void onClick(View view)
    {
        outer.page.hintText.setVisibility(View.GONE);
    }
}
