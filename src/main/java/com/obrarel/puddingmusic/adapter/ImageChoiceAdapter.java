package com.obrarel.puddingmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Offers a fixed set of three drawables. getItem returns the position, not the resource id.
 */
public final class ImageChoiceAdapter extends BaseAdapter {

    private int imageIds[] = {
            0x7f020057, 0x7f020058, 0x7f020059
    };
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds only the holder used last; every getView call replaces it.
     */
    private ImageChoiceHolder holder;

    public ImageChoiceAdapter(Context context1) {
        context = context1;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) context1.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return imageIds.length;
    }

    @Override
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = inflater.inflate(0x7f030017, null);
            holder = new ImageChoiceHolder(this);
            holder.imageView = (ImageView) view.findViewById(0x7f05008b);
            view.setTag(holder);
        } else {
            holder = (ImageChoiceHolder) view.getTag();
        }
        holder.imageView.setImageResource(imageIds[i]);
        return view;
    }

}
