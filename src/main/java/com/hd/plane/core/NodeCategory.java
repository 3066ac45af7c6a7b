/*
 * A serializable named group of wallpapers, holding its entries in a list.
 */
package com.hd.plane.core;

import java.io.Serializable;
import java.util.ArrayList;

public class NodeCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public ArrayList<NodeWallpaper> wallpaperList;
}
