/*
 * Only defines two int constants; callers pass ScaleMode.FIT or ScaleMode.CROP wherever a scale
 * mode is expected.
 */
package com.hd.plane.core.wallpaper;

/**
 * Scale modes for drawing a bitmap into a target size: FIT draws the whole source, CROP cuts the
 * source to the target's aspect ratio first.
 */
public class BitmapScaler {

    public static class ScaleMode {
        public static final int FIT = 0;
        public static final int CROP = 1;
    }
}
