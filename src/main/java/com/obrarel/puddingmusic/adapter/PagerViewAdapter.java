/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view for a position to
 * the pager at child index 0 and returns that same view as the page key. isViewFromObject matches
 * keys by identity, and destroyItem removes the view again.
 */
package com.obrarel.puddingmusic.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class PagerViewAdapter extends PagerAdapter {

    public PagerViewAdapter(List views) {
        this.views = views;
    }

    @Override
    public final int getCount() {
        return views.size();
    }

    @Override
    public final Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView((View) views.get(position), 0);
        return views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Given the container and position, destroyItem removes that page's view.
     */
    @Override
    public final void destroyItem(View view, int position, Object obj) {
        ((ViewPager) view).removeView((View) views.get(position));
    }

    /**
     * Public and read on every call, so after changing it the pager needs notifyDataSetChanged to
     * pick up the change.
     */
    public List views;
}
