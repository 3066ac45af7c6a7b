/*
 * One button asks ThemeApp to fetch the manifest again, then checks back once after a fixed delay.
 */
package com.hd.plane.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hd.plane.MainActivity;
import com.hd.plane.R;
import com.hd.plane.ThemeApp;
import com.hd.plane.core.wallpaper.WallpaperData;

/**
 * Shown when the wallpaper manifest has not loaded; Retry fetches it again and then shows the
 * wallpapers.
 */
public class RetryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retry, container, false);
        view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeApp.fetchWallpaperManifest();
                // As on the SET_WALLPAPER path, the fetch gets 3000 ms. Once the list has loaded,
                // the wallpaper screen opens as the drawer's Wallpaper item opens it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isAdded guards the delayed run, since the user may have left and
                        // getActivity would then be null; if the list is still null, the screen
                        // stays as it is and nothing is retried.
                        if (WallpaperData.wallpapers != null && isAdded())
                            ((MainActivity) getActivity()).navigationView.getMenu().performIdentifierAction(R.id.navigation_wallpaper, 0);
                    }
                }, 3000);
            }
        });
        return view;
    }
}
