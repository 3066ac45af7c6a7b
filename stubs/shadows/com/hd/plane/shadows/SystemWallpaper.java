/*
 * Copies the stream into static set and returns 1, ignoring crop hint, backup and which.
 */
package com.hd.plane.shadows;

import android.app.WallpaperManager;
import android.graphics.Rect;

import com.nostra13.universalimageloader.utils.IoUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the device's system wallpaper service, for every Robolectric run of the project
 * (registered in src/test/resources/robolectric.properties). Robolectric 4.18.1's own
 * WallpaperManager shadow names a class of a newer SDK and fails on SDK 35. This one keeps the
 * bytes of the wallpaper last set, so that a run can read them.
 */
@Implements(WallpaperManager.class)
public class SystemWallpaper {
    public static byte[] set;

    @Implementation
    protected int setStream(InputStream stream, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        IoUtils.copyStream(stream, bytes, null);
        set = bytes.toByteArray();
        return 1;
    }
}
