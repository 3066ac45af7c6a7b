/*
 * Base fragment that inflates a two-way grid and plugs an Adapter into it, with this fragment
 * acting as both the adapter's view callback and the grid's item-click listener. onCreateView must
 * have inflated the layout before setAdapter or setData is called, since both use the grid found
 * there.
 */
package com.hd.plane.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hd.plane.R;
import com.hd.plane.core.ui.TwoWayAdapterView;
import com.hd.plane.core.ui.TwoWayGridView;

import java.util.ArrayList;

public abstract class GridFragment extends Fragment
    implements AdapterView.OnItemLongClickListener, Adapter.OnGetViewListener,
           TwoWayAdapterView.OnItemClickListener {
    private Adapter mAdapter;
    private TwoWayGridView mGridView;
    private View mView;


    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);

            // With no parent container nothing is inflated and mGridView stays null, so a later
            // setAdapter call would fail.
            if (container == null) {
                return null;
            }

            mView = inflater.inflate(R.layout.fragment_wallpaper_grid_base,
                                    container, false);
            mGridView = (TwoWayGridView) mView.findViewById(R.id.grid);

            return mView;
        }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mGridView.setAdapter(mAdapter);
        // Column and row counts are both read from the same integer resource.
        mGridView.setNumColumns(super.getResources().getInteger(
                                    R.integer.column_count_wallpaper));
        mGridView.setNumRows(super.getResources().getInteger(
                            R.integer.column_count_wallpaper));
        mGridView.setOnItemClickListener(this);
        mGridView.setLongClickable(false);
        mGridView.setClickable(true);
    }


    public void setData(ArrayList<?> data) {
        // Builds a fresh Adapter around the data on each call, replacing any earlier one.
        setAdapter(new Adapter(this, super.getActivity(), data));
    }
}
