package com.hd.plane.core.wallpaper.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * The intent that opens the crop screen on an image; callers add the output and size extras.
 */
public class CropRequest {
    public final Intent intent;

    public CropRequest(Uri input) {
        intent = new Intent().setData(input);
    }
}
