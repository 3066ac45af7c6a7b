/*
 * Turns the manifest JSON into NodeCategory objects, each holding its NodeWallpaper list, in
 * manifest order. Missing keys never throw here: an absent categories array yields an empty list,
 * and absent strings are read through optString.
 */
package com.hd.plane.core.wallpaper;

import com.hd.plane.core.NodeCategory;
import com.hd.plane.core.NodeWallpaper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the wallpaper manifest:
 * {"categories": [{"name": "...", "wallpapers": [{"name", "author", "thumb", "url"}, ...]}, ...]}.
 * A category without wallpapers is left out.
 */
public class WallpaperListParser {

    public static ArrayList<NodeCategory> parse(JSONObject manifest) {
        ArrayList<NodeCategory> categories = new ArrayList<NodeCategory>();
        JSONArray categoryArray = manifest.optJSONArray("categories");
        // The null check sits in the loop condition, so a manifest without categories returns the
        // empty list.
        for (int i = 0; categoryArray != null && i < categoryArray.length(); i++) {
            JSONObject categoryObject = categoryArray.optJSONObject(i);
            JSONArray wallpaperArray = categoryObject == null ? null : categoryObject.optJSONArray("wallpapers");
            // Entries that are not objects are skipped along with empty categories, e.g. a
            // category with "wallpapers": [] adds nothing.
            if (wallpaperArray == null || wallpaperArray.length() == 0)
                continue;
            NodeCategory category = new NodeCategory();
            category.name = categoryObject.optString("name");
            category.wallpaperList = new ArrayList<NodeWallpaper>();
            for (int j = 0; j < wallpaperArray.length(); j++) {
                JSONObject wallpaperObject = wallpaperArray.optJSONObject(j);
                NodeWallpaper wallpaper = new NodeWallpaper();
                // optString never returns null, so these fields are never null.
                wallpaper.name = wallpaperObject.optString("name");
                wallpaper.author = wallpaperObject.optString("author");
                wallpaper.url = wallpaperObject.optString("url");
                // A wallpaper without a thumb uses its full url as the thumbnail, so the grid
                // still has an image to load.
                wallpaper.thumbUrl = wallpaperObject.optString("thumb", wallpaper.url);
                category.wallpaperList.add(wallpaper);
            }
            categories.add(category);
        }
        return categories;
    }
}
