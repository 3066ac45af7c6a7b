/*
 * Serializable so that it can travel in an Intent or a Bundle. name and url are set at
 * construction, and data is set afterwards.
 */
package com.hd.plane.data.model;

import com.hd.plane.core.NodeCategory;

import java.io.Serializable;

/**
 * One entry of the wallpaper screen: a category's name, its first picture's url, and the category.
 */
public class WallpaperItem implements Serializable {
    /**
     * Kept fixed so that serialized copies stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    public String url;
    public NodeCategory data;

    public WallpaperItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
