/*
 * Click handler that moves the ViewPager owned by the listener's page to the item at index 1.
 */
package com.obrarel.puddingmusic.activity;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {

    final ContentPagePageListener outer;

    ButtonClickListener(ContentPagePageListener listener) {
        this.outer = listener;
    }

    @Override
    public final void onClick(View v) {
        this.outer.page.viewPager.setCurrentItem(1);
    }
}
