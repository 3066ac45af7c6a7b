/*
 * A BaseAdapter for a GridView whose data is a list of drawable resource ids. Each cell is a
 * square ImageView sized from icon_grid_size, and it is reused when the grid recycles it.
 */
package com.hd.plane.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hd.plane.R;

import java.util.ArrayList;

/**
 * Grid adapter over icon drawable ids: each cell shows one icon, and its item is the id.
 */
public class IconsAdapterNew extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> icons;

    public IconsAdapterNew(Context context, ArrayList<Integer> icons) {
        this.context = context;
        // A null list is treated as empty, so the grid shows nothing instead of failing in
        // getCount.
        this.icons = icons == null ? new ArrayList<Integer>() : icons;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Integer getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The resource id doubles as the stable item id.
        return icons.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When convertView is given, it is an ImageView made below, so the cast holds and only the
        // image changes on reuse.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            int size = context.getResources().getDimensionPixelSize(R.dimen.icon_grid_size);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(icons.get(position));
        return imageView;
    }
}
