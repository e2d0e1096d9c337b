/*
 * Adapts a list of SongInfoDomain items to PlaylistItemView rows. bind gives each row the event
 * listener, the playing song's sid, its index and the whole list. A null list shows as empty, and
 * playingSid is set only in the constructor.
 */
package com.obrarel.puddingmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrarel.puddingmusic.adapter.view.PlaylistItemView;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.listener.ItemEventListener;

import java.util.List;

public final class DetailListAdapter extends BaseAdapter {

    public DetailListAdapter(Context context, List items, String playingSid, ItemEventListener listener) {
        this.context = context;
        this.items = items;
        this.playingSid = playingSid;
        this.listener = listener;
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
        PlaylistItemView row = null;
        // The item is cast before recycling is checked, so items must hold SongInfoDomain objects.
        SongInfoDomain song = (SongInfoDomain) items.get(i);
        // A recycled view of another type is dropped and a new row is built instead.
        if (view != null && (view instanceof PlaylistItemView))
            row = (PlaylistItemView) view;
        else
            row = new PlaylistItemView(context);
        row.bind(song, listener, playingSid, i, items);
        return row;
    }

    private Context context;
    private List items;
    private ItemEventListener listener;
    private String playingSid;
}
