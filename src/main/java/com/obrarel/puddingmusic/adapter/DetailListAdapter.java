package com.obrarel.puddingmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrarel.puddingmusic.adapter.view.PlaylistItemView;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.listener.ItemEventListener;

import java.util.List;

/**
 * Shows SongInfoDomain items as PlaylistItemView rows. Each row is bound with its position and the
 * whole items list.
 */
public final class DetailListAdapter extends BaseAdapter {

    public DetailListAdapter(Context context1, List items, String playingSid, ItemEventListener itemeventlistener) {
        context = context1;
        this.items = items;
        this.playingSid = playingSid;
        listener = itemeventlistener;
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
    public final View getView(int i, View view, ViewGroup viewgroup) {
        PlaylistItemView playlistitemview = null;
        SongInfoDomain songinfodomain = (SongInfoDomain) items.get(i);
        // Only a PlaylistItemView is reused; bind refills it for the song at this position.
        if (view != null && (view instanceof PlaylistItemView))
            playlistitemview = (PlaylistItemView) view;
        else
            playlistitemview = new PlaylistItemView(context);
        playlistitemview.bind(songinfodomain, listener, playingSid, i, items);
        return playlistitemview;
    }

    private Context context;
    private List items;
    private ItemEventListener listener;
    private String playingSid;
}
