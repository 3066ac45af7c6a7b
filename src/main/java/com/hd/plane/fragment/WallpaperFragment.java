/*
 * Takes a NodeCategory from its arguments under WallpaperFrag_data and shows its wallpaperList in
 * a grid whose column count comes from a resource. Each cell shows the wallpaper's name, and
 * ImageLoader fetches its thumbUrl into the cell's image view. A tap passes that NodeWallpaper to
 * WallpaperFullActivity as wallpaper_activity_data. The arguments must hold the category, or the
 * category here is null and the adapter cannot be built.
 */
package com.hd.plane.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.plane.R;
import com.hd.plane.WallpaperFullActivity;
import com.hd.plane.core.NodeCategory;
import com.hd.plane.core.NodeWallpaper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A grid of the wallpapers of the category in WallpaperFrag_data; a tap opens one full screen.
 */
public class WallpaperFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_grid, container, false);
        grid.setNumColumns(getResources().getInteger(R.integer.column_count_wallpaper));
        final NodeCategory category = (NodeCategory) getArguments().getSerializable("WallpaperFrag_data");
        // The adapter is given wallpaperList itself, and the base adapter first fills
        // wallpaper_name with the item's toString, which the name then replaces.
        grid.setAdapter(new ArrayAdapter<NodeWallpaper>(getActivity(), R.layout.item_wallpaper, R.id.wallpaper_name, category.wallpaperList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                ((TextView) item.findViewById(R.id.wallpaper_name)).setText(getItem(position).name);
                // displayImage is called on every bind, so a reused cell loads the new thumbnail
                // instead of keeping the old one.
                ImageLoader.getInstance().displayImage(getItem(position).thumbUrl, (ImageView) item.findViewById(R.id.wallpaper_thumb));
                return item;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                startActivity(new Intent(getActivity(), WallpaperFullActivity.class)
                        .putExtra("wallpaper_activity_data", category.wallpaperList.get(position)));
            }
        });
        return grid;
    }
}
