/*
 * Two static lists, shared without locking by every screen that reads them; RetryFragment, for
 * one, checks wallpapers for null to learn whether the load finished.
 */
package com.hd.plane.core.wallpaper;

import com.hd.plane.core.NodeCategory;
import com.hd.plane.data.model.WallpaperItem;

import java.util.ArrayList;

/**
 * The wallpaper manifest as last loaded: its categories, and one item per category. Both are null
 * until a manifest has loaded.
 */
public class WallpaperData {
    public static ArrayList<NodeCategory> categories;
    public static ArrayList<WallpaperItem> wallpapers;
}
