/*
 * Only inflates fragment_loading, with no state or logic of its own; the work it waits on runs
 * elsewhere.
 */
package com.hd.plane.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hd.plane.R;

/**
 * A spinner, shown while icons or wallpapers load.
 */
public class LoadingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loading, container, false);
    }
}
