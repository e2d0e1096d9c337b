/*
 * Adapts SongInfoDomain items to SongItemView rows, binding each with the action listener, the
 * playing song's sid and its position. The no-argument constructor leaves every field null, so the
 * adapter then reports zero items.
 */
package com.obrarel.puddingmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrarel.puddingmusic.adapter.view.SongItemView;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.listener.ItemActionListener;

import java.util.List;

public final class ListItemAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private ItemActionListener listener;
    private String playingSid;

    public ListItemAdapter() {
    }

    public ListItemAdapter(List items, Context context, ItemActionListener listener, String playingSid) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.playingSid = playingSid;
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
    public final View getView(int i, View view, ViewGroup viewGroup) {
        SongItemView v = null;
        // The cast comes first, so every item must be a SongInfoDomain.
        SongInfoDomain song = (SongInfoDomain) items.get(i);
        // Only a recycled SongItemView is reused; any other view is replaced with a new row.
        if (view != null && (view instanceof SongItemView))
            v = (SongItemView) view;
        else
            v = new SongItemView(context);
        v.bind(song, listener, playingSid, i);
        return v;
    }
}
