/*
 * Adapts CommendBean items to AlbumItemView rows; bind receives only the item, so rows get no
 * listener or index. Without a list, as after the no-argument constructor, the count is zero and
 * getItem returns null.
 */
package com.obrarel.puddingmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrarel.puddingmusic.adapter.view.AlbumItemView;
import com.obrarel.puddingmusic.model.CommendBean;

import java.util.List;

public final class SimpleListAdapter extends BaseAdapter {

    public SimpleListAdapter() {
    }

    public SimpleListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        AlbumItemView row = null;
        CommendBean commend = (CommendBean) items.get(i);
        // Only a recycled AlbumItemView is reused; any other view is replaced, and the item must
        // be a CommendBean.
        if (view != null && (view instanceof AlbumItemView))
            row = (AlbumItemView) view;
        else
            row = new AlbumItemView(context);
        row.bind(commend);
        return row;
    }

    private List items;
    private Context context;
}
