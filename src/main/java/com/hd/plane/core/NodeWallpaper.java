/*
 * A serializable wallpaper entry: name, author, thumbnail URL and full-size URL.
 */
package com.hd.plane.core;

import java.io.Serializable;

public class NodeWallpaper implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String author;
    public String thumbUrl;
    public String url;
}
