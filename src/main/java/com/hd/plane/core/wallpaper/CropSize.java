/*
 * Two static fields shared process-wide, both 0 until they are set.
 */
package com.hd.plane.core.wallpaper;

/**
 * The size that the wallpaper crop is locked to, set before the crop screen opens.
 */
public class CropSize {
    public static int width;
    public static int height;
}
