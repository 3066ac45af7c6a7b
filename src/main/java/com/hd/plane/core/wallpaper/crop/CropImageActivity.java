/*
 * Extends the library crop screen only in finish. When a save has produced the output file named
 * by the intent's EXTRA_OUTPUT, that file is streamed to WallpaperManager before the activity
 * closes.
 */
package com.hd.plane.core.wallpaper.crop;

import android.app.WallpaperManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The crop screen. Once Done has saved the crop to the output file, the crop also becomes the
 * device wallpaper.
 */
public class CropImageActivity extends com.soundcloud.android.crop.CropImageActivity {
    private static final String TAG = "CropImageActivity";

    @Override
    public void finish() {
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // isSaving is set only by Done, so Cancel and a failed load close without a change.
        if (isSaving() && output != null && new File(output.getPath()).exists()) {
            try {
                InputStream input = new FileInputStream(output.getPath());
                try {
                    // The input is closed in finally, whether setStream succeeds or throws.
                    WallpaperManager.getInstance(this).setStream(input);
                } finally {
                    input.close();
                }
            } catch (IOException e) {
                // A failed read or wallpaper set is only logged; the screen still closes, and the
                // cropped file stays saved.
                Log.e(TAG, "Could not set the wallpaper", e);
            }
        }
        // Runs on every path, so the screen always closes.
        super.finish();
    }
}
