/*
 * Action-bar navigation callbacks plus notices when a wallpaper is selected or closed.
 */
package com.hd.plane.core;

import android.app.ActionBar;

public interface OnFragmentClickListener extends ActionBar.OnNavigationListener {
    public void onWallpaperSelected(NodeWallpaper wallpaper);
    public void onWallpaperClosed();
}
