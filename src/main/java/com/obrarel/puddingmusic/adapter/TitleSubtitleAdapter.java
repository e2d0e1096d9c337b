/*
 * Lists SongInfoDomain items as two-line rows: the song name as the title and "singer - album" as
 * the subtitle. The row whose index equals the position stored in the app's preferences is
 * highlighted. That position is read again on every getView, so a change shows as rows are
 * redrawn. TitleSubtitleHolder tags spare repeated view lookups.
 */
package com.obrarel.puddingmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.util.AppPreferences;

import java.util.List;

public final class TitleSubtitleAdapter extends BaseAdapter {

    public TitleSubtitleAdapter(Context context, List items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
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
        MyApplication.getInstance();
        AppPreferences preferences = MyApplication.dataStore;
        // Read once per row from MyApplication.dataStore, so all rows drawn after a change compare
        // against the same latest value.
        selectedIndex = preferences.getPosition();
        TitleSubtitleHolder holder;
        if (view == null) {
            holder = new TitleSubtitleHolder(this);
            view = inflater.inflate(R.layout.play_list_item, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.subtitle = (TextView) view.findViewById(R.id.subtitle);
            view.setTag(holder);
        } else {
            // Assumes any recycled view came from this adapter and so carries a
            // TitleSubtitleHolder tag.
            holder = (TitleSubtitleHolder) view.getTag();
        }
        holder.title.setText(((SongInfoDomain) items.get(i)).getSong());
        // Singer "A" and album "B" give the subtitle "A - B".
        holder.subtitle.setText(((SongInfoDomain) items.get(i)).getSinger() + " - " + ((SongInfoDomain) items.get(i)).getAlbum());
        // Only the row at selectedIndex gets the highlight. Every other row is reset to the plain
        // background, which matters because recycled views keep whatever background they had.
        if (selectedIndex == i)
            view.setBackgroundResource(R.drawable.bg_schedule_yes);
        else
            view.setBackgroundResource(R.drawable.main_title_bg_background);
        return view;
    }

    List items;
    LayoutInflater inflater;
    Context context;
    int selectedIndex;
}
