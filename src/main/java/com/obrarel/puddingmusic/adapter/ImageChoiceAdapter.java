/*
 * Shows three fixed guide drawables in order using the view-holder pattern. A new view is inflated
 * from image_item and its ImageView is cached in a tag, while a recycled view reuses that tag.
 * getItem returns the position itself, not a drawable.
 */
package com.obrarel.puddingmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obrarel.puddingmusic.R;

public final class ImageChoiceAdapter extends BaseAdapter {

    private int imageIds[] = {
            R.drawable.guidepage1, R.drawable.guidepage2, R.drawable.guidepage3
    };
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds only the holder of the last view bound, since each getView overwrites it; it carries
     * no per-row state between calls.
     */
    private ImageChoiceHolder holder;

    public ImageChoiceAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return imageIds.length;
    }

    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            // With a null parent, the layout parameters of the inflated root are not applied.
            view = inflater.inflate(R.layout.image_item, null);
            holder = new ImageChoiceHolder(this);
            holder.imageView = (ImageView) view.findViewById(R.id.imgView);
            view.setTag(holder);
        } else {
            // Assumes any recycled view came from this adapter and so carries an ImageChoiceHolder
            // tag.
            holder = (ImageChoiceHolder) view.getTag();
        }
        holder.imageView.setImageResource(imageIds[i]);
        return view;
    }

}
