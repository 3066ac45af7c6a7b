package com.hd.plane.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hd.plane.R;
import com.hd.plane.ThemeApp;

/**
 * Shown when the wallpaper manifest has not loaded; Retry fetches it again.
 */
public class RetryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retry, container, false);
        view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeApp.fetchWallpaperManifest();
            }
        });
        return view;
    }
}
