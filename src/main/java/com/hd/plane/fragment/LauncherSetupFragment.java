/*
 * Keeps LauncherFragment's list and behavior; only the inflated layout differs.
 */
package com.hd.plane.fragment;

import com.hd.plane.R;

/**
 * The launcher list laid out for tablets.
 */
public class LauncherSetupFragment extends LauncherFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_launcher_setup;
    }
}
