/*
 * Shows one wallpaper full screen and lets the user save it to external storage or send it to a
 * crop screen to set it. The wallpaper record arrives in the launching intent. With no network, a
 * dialog closes the screen; otherwise the image loader fetches the URL and shows a byte-progress
 * dialog only when the disk cache lacks the image. When loading completes, the screen size and
 * density pick target dimensions and a scaled bitmap, which the apply task writes as PNG and
 * passes to the crop activity, with those dimensions stored in CropSize. Saving instead copies the
 * cached or freshly downloaded bytes on a worker thread and asks the media scanner to index them.
 * On Android 6.0 and later both actions first need the storage write permission, with request
 * codes 2 (save) and 3 (apply) routed back through onRequestPermissionsResult.
 */
package com.hd.plane;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.crashlytics.android.Crashlytics;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.analytics.HitBuilders;
import com.hd.plane.core.wallpaper.BitmapScaler;
import com.hd.plane.core.wallpaper.CropSize;
import com.hd.plane.core.wallpaper.NetworkUtil;
import com.hd.plane.core.NodeWallpaper;
import com.hd.plane.core.wallpaper.crop.CropImageActivity;
import com.hd.plane.util.DisplayUtil;
import com.hd.plane.util.ThemeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen wallpaper screen; its image-loading callbacks fill the bitmap and target-size fields
 * that the save and apply actions read later, so those actions depend on loading having finished.
 */
public class WallpaperFullActivity extends AppCompatActivity {

    /**
     * Save Dir
     */
    private File saveDir;

    /**
     * Wallpaper
     */
    private NodeWallpaper wallpaperData;

    /**
     * Wall Image
     */
    public PhotoView photoView;

    /**
     * The bitmap exactly as the image loader delivered it, kept so the unscaled branches can reuse
     * it as scaledBitmap.
     */
    Bitmap originalBitmap;

    /**
     * The bitmap that ApplyWallpaperTask writes to disk; it stays null until onLoadingComplete
     * runs, and the task then returns no URIs.
     */
    Bitmap scaledBitmap;

    /**
     * Height chosen with scaledBitmap in onLoadingComplete and copied into CropSize.height once
     * the apply task has written its file.
     */
    int targetHeight;

    /**
     * Width chosen with scaledBitmap, copied into CropSize.width alongside targetHeight.
     */
    int targetWidth;

    /**
     * Progress dialog created only when the image is not already in the disk cache; any use of it
     * is guarded by downloading.
     */
    MaterialDialog downloadDialog;

    /**
     * True only while downloadDialog is showing, so the failure, completion and progress callbacks
     * touch the dialog only when it exists.
     */
    Boolean downloading = false;

    /**
     * Maps theme index 0 to the light dialog theme and every other index to the dark one, so
     * dialogs match the activity theme.
     */
    private Theme getDialogTheme() {
        return ThemeUtil.getThemeIndex(this) == 0 ? Theme.LIGHT
                : Theme.DARK;
    }

    /**
     * The theme is applied before super.onCreate and setContentView so the inflated views pick it
     * up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        // Builds the nested save folder under external storage from three string resources joined
        // with '/'; both saving and applying write into it.
        saveDir = new File(Environment.getExternalStorageDirectory(),
                getResources().getString(R.string.main_external_storage_folder) + '/'
                        + getResources().getString(R.string.theme_external_storage_folder) + '/'
                        + getResources().getString(R.string.wallpaper_external_storage_folder));
        setContentView(R.layout.activity_wallpaper_full);

        /**
         * Initialize the FAB buttons.
         */
        final FloatingActionButton applyButton = (FloatingActionButton) findViewById(R.id.fab_apply);
        applyButton.setIcon(R.drawable.app_ic_menu_set_as);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From Android 6.0 on, storage write permission is granted at run time, so it is
                // checked here; earlier versions hold it from install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(WallpaperFullActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 3 marks an apply request; onRequestPermissionsResult starts
                        // the task if the permission is granted.
                        ActivityCompat.requestPermissions(WallpaperFullActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    } else {
                        new ApplyWallpaperTask().execute();
                    }
                } else {
                    new ApplyWallpaperTask().execute();
                }
            }
        });

        final FloatingActionButton saveButton = (FloatingActionButton) findViewById(R.id.fab_save);
        saveButton.setIcon(R.drawable.app_ic_menu_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(WallpaperFullActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 2 marks a save request; onRequestPermissionsResult calls
                        // saveWallpaper if the permission is granted.
                        ActivityCompat.requestPermissions(WallpaperFullActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        saveWallpaper();
                    }
                } else {
                    saveWallpaper();
                }

            }
        });

        final FloatingActionButton backButton = (FloatingActionButton) findViewById(R.id.fab_back);
        backButton.setIcon(R.drawable.app_ic_menu_exit);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpaperFullActivity.this.finish();
            }
        });

        /**
         * Initialize the image
         */
        photoView = (PhotoView) findViewById(R.id.wp_image);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        /**
         * Set Wallpaper data
         */
        wallpaperData = (NodeWallpaper) getIntent().getSerializableExtra("wallpaper_activity_data");
        assert wallpaperData != null;

        /**
         * Check if no conenction and show a dialog.
         */
        if (!NetworkUtil.isConnected(WallpaperFullActivity.this)) {
            // With no connection, the image is never requested; the dialog's OK button logs an
            // analytics event and closes the screen.
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.noconnection))
                    .content(getString(R.string.noconnection_msg))
                    .positiveText(R.string.okay)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog materialDialog) {
                            Tracker.getInstance().getTracker(Tracker.TrackerTarget.APP).send(
                                    new HitBuilders.EventBuilder("Event", "open")
                                            .setLabel("No Connection")
                                            .build()
                            );
                            materialDialog.dismiss();
                            WallpaperFullActivity.this.finish();
                        }
                    }).theme(getDialogTheme()).build().show();
        } else {

            /**
             * Setup ImageLoader
             */
            final ImageLoader imageLoader = ImageLoader.getInstance();

            // Load image from url
            imageLoader.displayImage(wallpaperData.url, new ImageViewAware(photoView),
                    null, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // A disk-cache hit means the image loads without a download, so no
                            // progress dialog is shown for it.
                            File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
                            if ((file == null) || !file.exists()) {
                                file = null;
                            }

                            if (file == null) {

                                /**
                                 * Show a progress dialog while the image downloads.
                                 */
                                downloading = true;
                                // The dialog has autoDismiss off, so it stays open until code
                                // dismisses it; the cancel button stops the pending display task
                                // and leaves the screen.
                                downloadDialog = new MaterialDialog.Builder(WallpaperFullActivity.this)
                                        .title(R.string.wallpaper_dialog_downloading)
                                        .negativeText(R.string.cancel)
                                        .customView(R.layout.dialog_loading_full, false)
                                        .callback(new MaterialDialog.ButtonCallback() {
                                            @Override
                                            public void onNegative(MaterialDialog materialDialog) {
                                                super.onNegative(materialDialog);
                                                materialDialog.dismiss();
                                                imageLoader.cancelDisplayTask(photoView);
                                                finish();
                                            }
                                        }).autoDismiss(false).theme(getDialogTheme()).build();
                                // Resets the bar to 0 before showing, since progress updates may
                                // not arrive for some time.
                                ProgressBar progress = (ProgressBar) downloadDialog.getCustomView().findViewById(R.id.progressHorizontal);
                                progress.setProgress(0);
                                downloadDialog.show();
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Dismisses the dialog only if this load opened it; a failed load from
                            // cache just shows the error snackbar.
                            if (downloading) {
                                downloadDialog.dismiss();
                                downloading = false;
                            }
                            Snackbar.make(findViewById(android.R.id.content), getString(R.string.wallpaper_download_error), Snackbar.LENGTH_LONG).show();
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            // The dialog is closed before the palette work and scaling below,
                            // which run for cached and downloaded images alike.
                            if (downloading) {
                                downloadDialog.dismiss();
                                downloading = false;
                            }
                            // Palette work runs asynchronously and recolors all three buttons with
                            // the vibrant swatch; when the image has none, the buttons keep their
                            // current colors.
                            Palette.generateAsync(loadedImage, new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    Palette.Swatch swatchVibrant = palette.getVibrantSwatch();
                                    if (swatchVibrant != null) {
                                        applyButton.setColorNormal(swatchVibrant.getRgb());
                                        backButton.setColorNormal(swatchVibrant.getRgb());
                                        saveButton.setColorNormal(swatchVibrant.getRgb());
                                    }
                                }
                            });
                            // The eight size limits come from integer resources, so different
                            // resource qualifiers can supply different values.
                            Context context = WallpaperFullActivity.this;
                            final int maxWidth = context.getResources().getInteger(R.integer.wall_max_width);
                            final int maxHeight = context.getResources().getInteger(R.integer.wall_max_height);
                            final int largeWidth = context.getResources().getInteger(R.integer.wall_large_width);
                            final int largeHeight = context.getResources().getInteger(R.integer.wall_large_height);
                            final int mediumWidth = context.getResources().getInteger(R.integer.wall_medium_width);
                            final int mediumHeight = context.getResources().getInteger(R.integer.wall_medium_height);
                            final int smallWidth = context.getResources().getInteger(R.integer.wall_small_width);
                            final int smallHeight = context.getResources().getInteger(R.integer.wall_small_height);
                            originalBitmap = loadedImage;
                            // The first branch whose screen size and density both match wins.
                            // Small and normal screens at hdpi or mdpi get the small size, normal
                            // xhdpi gets medium, normal xxhdpi gets large, and normal xxxhdpi gets
                            // max. Large and xlarge screens get medium at hdpi and large at xhdpi
                            // or xxhdpi. Any combination not listed falls to the final else.
                            if (DisplayUtil.getScreenSize(WallpaperFullActivity.this).equalsIgnoreCase("small") &&
                                    (DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("hdpi") ||
                                            DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("mdpi"))) {
                                targetHeight = smallHeight;
                                targetWidth = smallWidth;
                                // scaleAndCrop always returns a new bitmap, so from here on
                                // scaledBitmap and originalBitmap are separate objects.
                                scaledBitmap = scaleAndCrop(originalBitmap, smallWidth, smallHeight);
                            } else if (DisplayUtil.getScreenSize(WallpaperFullActivity.this).equalsIgnoreCase("normal") &&
                                    (DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("hdpi") ||
                                            DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("mdpi"))) {
                                targetHeight = smallHeight;
                                targetWidth = smallWidth;
                                scaledBitmap = scaleAndCrop(originalBitmap, smallWidth, smallHeight);
                            } else if (DisplayUtil.getScreenSize(WallpaperFullActivity.this).equalsIgnoreCase("normal") &&
                                    DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("xhdpi")) {
                                targetHeight = mediumHeight;
                                targetWidth = mediumWidth;
                                scaledBitmap = scaleAndCrop(originalBitmap, mediumWidth, mediumHeight);
                            } else if (DisplayUtil.getScreenSize(WallpaperFullActivity.this).equalsIgnoreCase("normal") &&
                                    DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("xxhdpi")) {
                                targetHeight = largeHeight;
                                targetWidth = largeWidth;
                                scaledBitmap = scaleAndCrop(originalBitmap, largeWidth, largeHeight);
                            } else if (DisplayUtil.getScreenSize(WallpaperFullActivity.this).equalsIgnoreCase("normal") &&
                                    DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("xxxhdpi")) {
                                // The max-size branches do not scale the image; scaledBitmap is
                                // the loaded bitmap itself, while the target size still comes from
                                // the max resources.
                                targetHeight = maxHeight;
                                targetWidth = maxWidth;
                                scaledBitmap = originalBitmap;
                            } else if (DisplayUtil.getScreenSize(WallpaperFullActivity.this).equalsIgnoreCase("large") &&
                                    DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("hdpi")) {
                                targetHeight = mediumHeight;
                                targetWidth = mediumWidth;
                                scaledBitmap = scaleAndCrop(originalBitmap, mediumWidth, mediumHeight);
                            } else if (DisplayUtil.getScreenSize(WallpaperFullActivity.this).equalsIgnoreCase("large") &&
                                    (DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("xxhdpi") ||
                                            DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("xhdpi"))) {
                                targetHeight = largeHeight;
                                targetWidth = largeWidth;
                                scaledBitmap = scaleAndCrop(originalBitmap, largeWidth, largeHeight);
                            } else if (DisplayUtil.getScreenSize(WallpaperFullActivity.this).equalsIgnoreCase("large") &&
                                    (DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("xxxhdpi") ||
                                            DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("xxhdpi"))) {
                                targetHeight = maxHeight;
                                targetWidth = maxWidth;
                                scaledBitmap = originalBitmap;
                            } else if (DisplayUtil.getScreenSize(WallpaperFullActivity.this).equalsIgnoreCase("xlarge") &&
                                    DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("hdpi")) {
                                targetHeight = mediumHeight;
                                targetWidth = mediumWidth;
                                scaledBitmap = scaleAndCrop(originalBitmap, mediumWidth, mediumHeight);
                            } else if (DisplayUtil.getScreenSize(WallpaperFullActivity.this).equalsIgnoreCase("xlarge") &&
                                    (DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("xxhdpi") ||
                                            DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("xhdpi"))) {
                                targetHeight = largeHeight;
                                targetWidth = largeWidth;
                                scaledBitmap = scaleAndCrop(originalBitmap, largeWidth, largeHeight);
                            } else if (DisplayUtil.getScreenSize(WallpaperFullActivity.this).equalsIgnoreCase("xlarge") &&
                                    (DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("xxxhdpi") ||
                                            DisplayUtil.getDensity(WallpaperFullActivity.this).equalsIgnoreCase("xxhdpi"))) {
                                targetHeight = maxHeight;
                                targetWidth = maxWidth;
                                scaledBitmap = originalBitmap;
                            } else {
                                // Fallback for unmatched size and density pairs: the loaded image
                                // is kept as is and the crop target becomes the max size.
                                targetHeight = maxHeight;
                                targetWidth = maxWidth;
                                scaledBitmap = originalBitmap;
                            }
                            // The half-second fade-in runs only after loading succeeds, so a
                            // failed load never plays it.
                            YoYo.with(Techniques.FadeIn)
                                    .duration(500L)
                                    .playOn(photoView);
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            // Progress is only shown while the download dialog exists; cached
                            // loads return without touching any views.
                            if (downloading) {
                                View dialogView = downloadDialog.getCustomView();
                                TextView txtCurrent = (TextView) dialogView.findViewById(R.id.current);
                                TextView txtTotal = (TextView) dialogView.findViewById(R.id.total);
                                TextView txtSlash = (TextView) dialogView.findViewById(R.id.slash);
                                ProgressBar progress = (ProgressBar) dialogView.findViewById(R.id.progressHorizontal);
                                txtCurrent.setVisibility(View.VISIBLE);
                                txtTotal.setVisibility(View.VISIBLE);
                                txtSlash.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.VISIBLE);
                                // Converts bytes to a percentage, e.g. current 250000 of total
                                // 1000000 gives 25.
                                progress.setProgress(Math.round(100.0F * current / total));
                                if (ThemeUtil.getThemeIndex(WallpaperFullActivity.this) == 0) {
                                    // Index 0 is the light dialog theme, so its labels get the
                                    // dark text color, and the dark theme gets light text.
                                    txtCurrent.setTextColor(getResources().getColor(R.color.mat_text_dark));
                                    txtTotal.setTextColor(getResources().getColor(R.color.mat_text_dark));
                                } else {
                                    txtCurrent.setTextColor(getResources().getColor(R.color.mat_text_light));
                                    txtTotal.setTextColor(getResources().getColor(R.color.mat_text_light));
                                }
                                // Integer division by 1000 truncates, e.g. 1536999 bytes shows as
                                // 1536 KB.
                                int currentKb = current / 1000;
                                int totalKb = total / 1000;
                                txtCurrent.setText(Integer.toString(currentKb) + " KB");
                                txtTotal.setText(Integer.toString(totalKb) + " KB");
                                ProgressBar pbar = (ProgressBar) dialogView.findViewById(R.id.wall_progressSpinner);
                                // The indeterminate spinner is hidden once more than 5 bytes have
                                // arrived, leaving the byte bar and counters visible.
                                if (current > 5) {
                                    pbar.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
            );
        }

    }

    /**
     * Sends one analytics event each time the screen becomes visible, including when the user
     * returns to it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Tracker.getInstance().getTracker(Tracker.TrackerTarget.APP).send(
                new HitBuilders.EventBuilder("UX", "open")
                        .setLabel("wallpaperfull")
                        .build()
        );
    }

    /**
     * Stores the wallpaper record under the same key the launching intent uses.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("wallpaper_activity_data", wallpaperData);
        super.onSaveInstanceState(outState);
    }

    /**
     * Save the wallpaper to the storage directory.
     */
    public final void saveWallpaper() {
        // The copy may fetch the image over the network, so it runs on a worker thread; its
        // snackbars are posted back to the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // mkdirs creates every missing parent folder of the nested save path.
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                InputStream input = null;
                try {
                    // resolveInSaveDir throws IOException for a name that escapes saveDir, which
                    // lands in the IOException handler below.
                    File file = resolveInSaveDir(wallpaperData.name + ".png");
                    if (file.exists()) {
                        // An older copy with the same name is removed so the new bytes replace it.
                        file.delete(); // Delete it.
                    }
                    // The save copies the original downloaded bytes, from cache if possible, not
                    // scaledBitmap, so it works even before the image has finished displaying.
                    File imageFile = ImageLoader.getInstance().getDiskCache().get(wallpaperData.url);
                    if ((imageFile != null) && imageFile.exists()) {
                        input = new FileInputStream(imageFile);
                    } else {
                        BaseImageDownloader imageDownloader = new BaseImageDownloader(WallpaperFullActivity.this);
                        // On a cache miss, the stream is opened directly over the network with the
                        // loader's default downloader, without filling the disk cache.
                        input = imageDownloader.getStream(wallpaperData.url, null);
                    }
                    // With no stream, nothing is written and no message appears, but the media
                    // broadcast below still runs.
                    if (input != null) {
                        try {
                            OutputStream output = new FileOutputStream(file);
                            try {
                                // Copies with a 32768-byte buffer and no progress listener; the
                                // success snackbar includes the saved file's full path.
                                IoUtils.copyStream(input, output, null, 32768);
                                showSnackbar(getString(R.string.wallpaper_toast_saved) + file.toString());
                            } finally {
                                // The nested finally blocks close the output and then the input
                                // even when the copy throws.
                                output.close();
                            }
                        } finally {
                            input.close();
                        }
                    }
                } catch (IOException e) {
                    // Both handlers log to Crashlytics, show the same error snackbar and return,
                    // so no media broadcast is sent after a failure.
                    e.printStackTrace();
                    Crashlytics.getInstance().core.logException(e);
                    showSnackbar(getString(R.string.wallpaper_error));
                    return;
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                    Crashlytics.getInstance().core.logException(e2);
                    showSnackbar(getString(R.string.wallpaper_error));
                    return;
                }
                // Once the copy is done, media listeners rescan saveDir before KitKat, and the saved
                // file from KitKat on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // Before KitKat the whole folder is announced as newly mounted storage; later
                    // versions scan only the single saved file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://" + saveDir.toString())));
                } else {
                    sendBroadcast(new Intent
                            (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(saveDir, wallpaperData.name + ".png"))));
                }
            }
        });
    }

    /**
     * Posts to the UI thread so saveWallpaper's worker thread can show snackbars.
     */
    private void showSnackbar(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Resolves a name inside saveDir and rejects it if its canonical path falls outside. For
     * example, a wallpaper name "../x" becomes "../x.png", which resolves to saveDir's parent and
     * fails the prefix check. The trailing separator on basePath stops a sibling folder whose name
     * merely starts with saveDir's name from passing.
     */
    private File resolveInSaveDir(String fileName) throws IOException {
        File file = new File(saveDir, fileName);
        String basePath = saveDir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return file;
    }

    /**
     * Scales the image up or down so its width matches newWidth and its height at least reaches
     * newHeight, keeping the aspect ratio. Any extra height is then cropped from the center. For a
     * 1000x2000 image and a 1080x1920 target: the scale is +8%, giving 1080x2160, and the center
     * crop takes 120 rows from the top, returning 1080x1920.
     */
    static Bitmap scaleAndCrop(Bitmap original, int newWidth, int newHeight) {

        /**
         * Calculating the ratio of the original bitmap in order to up-scale at best.
         */
        int w = original.getWidth();
        int h = original.getHeight();
        // Percentage change needed to bring the width to newWidth, e.g. 1000 to 1080 gives 8; a
        // wider source gives a negative value.
        float toScaleW = (float) (newWidth - w) / w * 100;
        float desiredHeight = (h * toScaleW / 100 + h);
        float desiredWidth = newWidth;
        // If matching the width leaves the height short, the percentage is raised so the height
        // reaches exactly newHeight. For a 1000x800 image and a 1080x1920 target: scale =
        // (1920-864)/800*100 + 8 = 140, giving 2400x1920. That result is wider than requested and
        // is returned as is, since only height is cropped later.
        if (desiredHeight < newHeight) {
            float scale = (newHeight - desiredHeight) / h * 100 + toScaleW;
            desiredHeight = (h * scale / 100 + h);
            desiredWidth = (w * scale / 100 + w);
        }

        // The int casts truncate fractions, so a target can be one pixel short, e.g. 1919.99
        // becomes 1919.
        int targetWidth = (int) desiredWidth;
        int targetHeight = (int) desiredHeight;

        /**
         * Compute the source rectangle for the scale mode in use.
         */
        int scaleMode = BitmapScaler.ScaleMode.FIT;
        int srcWidth = original.getWidth();
        int srcHeight = original.getHeight();
        Rect srcRect;
        // In CROP mode the source is trimmed to the center region with the target's aspect ratio,
        // trimming the sides of wider images and the top and bottom of taller ones; otherwise the
        // whole source is drawn into the destination.
        if (scaleMode == BitmapScaler.ScaleMode.CROP) {
            final float scale = (float) targetWidth / targetHeight;
            if (((float) srcWidth / srcHeight) > scale) {
                final int inset = (int) (srcHeight * scale);
                srcRect = new Rect((srcWidth - inset) / 2, 0, inset + (srcWidth - inset) / 2, srcHeight);
            } else {
                final int inset = (int) (srcWidth / scale);
                srcRect = new Rect(0, (srcHeight - inset) / 2, srcWidth, inset + (srcHeight - inset) / 2);
            }
        } else {
            srcRect = new Rect(0, 0, original.getWidth(), original.getHeight());
        }

        Rect dstRect = new Rect(0, // Left pixel
                0, // Top pixel
                (0 + targetWidth), // Right pixel
                (0 + targetHeight) // Bottom pixel
        );

        // The new ARGB_8888 bitmap is sized from dstRect, so its dimensions are exactly the
        // truncated target width and height.
        Bitmap croppedBitmap = Bitmap.createBitmap(
                dstRect.width(), dstRect.height(),
                Bitmap.Config.ARGB_8888); // Create new blank bitmap of equal size
        Canvas canvas = new Canvas(croppedBitmap);
        // The filter flag enables bilinear filtering while the source is resized into dstRect,
        // smoothing the result.
        canvas.drawBitmap(original, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        int finalHeight = croppedBitmap.getHeight();
        // Only excess height triggers the center crop; the crop origin is half the surplus on each
        // axis and its size is newWidth by newHeight.
        if (finalHeight > newHeight) {
            return Bitmap.createBitmap(croppedBitmap,
                    (croppedBitmap.getWidth() - newWidth) / 2,
                    (croppedBitmap.getHeight() - newHeight) / 2,
                    newWidth, newHeight);
        }
        return croppedBitmap;
    }

    /**
     * Codes 2 and 3 match the requests from the save and apply buttons; the action runs only when
     * the single requested permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == 2) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveWallpaper();
            } else {
                Snackbar.make(findViewById(android.R.id.content), "Permission was Denied", Snackbar.LENGTH_LONG).show();
            }
        }
        if (requestCode == 3) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new ApplyWallpaperTask().execute();
            } else {
                Snackbar.make(findViewById(android.R.id.content), "Permission was Denied", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Writes scaledBitmap to a PNG on a worker thread and then opens the crop screen on it.
     * onPreExecute builds progressDialog, which the cancel button and onPostExecute both use.
     */
    final class ApplyWallpaperTask extends AsyncTask<Void, Void, List<Uri>> {

        /**
         * Created in onPreExecute, which runs before the cancel callback or onPostExecute can use
         * it.
         */
        MaterialDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // autoDismiss is off, so pressing cancel closes the dialog only through the explicit
            // dismiss in the callback.
            progressDialog = new MaterialDialog.Builder(WallpaperFullActivity.this)
                    .title(R.string.wallpaper_dialog_apply)
                    .negativeText(getString(R.string.cancel))
                    .customView(R.layout.dialog_loading, false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onNegative(MaterialDialog materialDialog) {
                            super.onNegative(materialDialog);
                            progressDialog.dismiss();
                            // Cancelled, the task skips onPostExecute: no crop screen opens.
                            cancel(false);
                        }
                    }).autoDismiss(false).theme(getDialogTheme()).build();
            progressDialog.show();
        }

        @Override
        protected List<Uri> doInBackground(Void... image) {
            // Performs the file write off the UI thread; the returned list has two entries on
            // success and none otherwise.
            return buildOutputUris();
        }

        @Override
        protected void onPostExecute(List<Uri> result) {
            progressDialog.dismiss();
            // Nothing to crop when writing the wallpaper failed.
            if (result.size() < 2) {
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.wallpaper_error), Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Index 0 is the file just written and index 1 is where the crop screen saves its
            // output, in the order buildOutputUris adds them.
            Uri inUri = result.get(0);
            Uri outUri = result.get(1);
            // Aspect ratio and maximum output size both come from CropSize, which buildOutputUris
            // has just set to the target dimensions chosen during loading.
            Intent cropIntent = Crop.of(inUri, outUri)
                    .withAspect(CropSize.width, CropSize.height)
                    .withMaxSize(CropSize.width, CropSize.height)
                    .getIntent(WallpaperFullActivity.this);
            // Redirects the library-built intent to the app's own crop activity while keeping its
            // extras.
            cropIntent.setClass(WallpaperFullActivity.this, CropImageActivity.class);
            startActivityForResult(cropIntent, Crop.REQUEST_CROP);
            // This screen closes right after the crop screen starts, so the crop flow continues
            // without it.
            WallpaperFullActivity.this.finish();

        }

        /**
         * Build the output URIs.
         */
        private List<Uri> buildOutputUris() {
            // Returns [wallpaper file URI, crop output URI], or an empty list when there is no
            // bitmap or the write throws.
            List<Uri> uris = new ArrayList<>();
            // Before the image has loaded there is nothing to write.
            if (scaledBitmap == null) {
                return uris;
            }
            try {
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                File file = resolveInSaveDir(wallpaperData.name + ".png");
                File fileCrop = resolveInSaveDir(wallpaperData.name + "_crop.png");
                // The old crop output is removed only together with an existing wallpaper file of
                // the same name.
                if (file.exists()) {
                    file.delete();
                    fileCrop.delete();
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }

                // Both URIs use the file scheme built from absolute paths under saveDir.
                Uri wallpaperUri = Uri.parse("file://" + file.toString());
                Uri cropUri = Uri.parse("file://" + fileCrop.toString());

                uris.add(0, wallpaperUri);
                uris.add(1, cropUri);
                // CropSize is written only after both URIs are in place, so a failed write leaves
                // its previous values unchanged.
                CropSize.height = targetHeight;
                CropSize.width = targetWidth;

            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
            return uris;
        }
    }
}
