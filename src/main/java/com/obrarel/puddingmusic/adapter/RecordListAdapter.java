/*
 * Adapts SongInfoDomain items to SongSelectView rows, binding each with the action listener and
 * the playing song's sid, but without its index. The no-argument constructor leaves every field
 * null, so the count is then zero.
 */
package com.obrarel.puddingmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrarel.puddingmusic.adapter.view.SongSelectView;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.listener.ItemActionListener;

import java.util.List;

public final class RecordListAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private ItemActionListener listener;
    private String playingSid;

    public RecordListAdapter() {
    }

    public RecordListAdapter(List items, Context context, ItemActionListener listener, String playingSid) {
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
        SongSelectView v = null;
        // The cast comes first, so every item must be a SongInfoDomain.
        SongInfoDomain song = (SongInfoDomain) items.get(i);
        // Only a recycled SongSelectView is reused; any other view is replaced with a new row.
        if (view != null && (view instanceof SongSelectView))
            v = (SongSelectView) view;
        else
            v = new SongSelectView(context);
        v.bind(song, listener, playingSid);
        return v;
    }
}
