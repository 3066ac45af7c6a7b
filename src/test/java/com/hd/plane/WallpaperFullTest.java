/*
 * Drives WallpaperFullActivity against the local wallpaper host. open builds the activity with a
 * NodeWallpaper extra and waits until the background download has set scaledBitmap. Each test then
 * presses save or apply and checks the snackbar text, the file under saveDir, the crop intent that
 * was started, or the bytes that SystemWallpaper captured. Storage permission is either granted up
 * front through the shadow application or delivered later through onRequestPermissionsResult. The
 * host is started before and stopped after every test, so each test binds the fixed port afresh.
 */
package com.hd.plane;

import static com.hd.plane.TestSupport.idle;
import static com.hd.plane.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.plane.core.NodeWallpaper;
import com.hd.plane.core.wallpaper.CropSize;
import com.hd.plane.core.wallpaper.crop.CropImageActivity;
import com.hd.plane.shadows.SystemWallpaper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The full wallpaper view: load, save, apply through the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperFullTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Save and apply write here as the wallpaper's name plus ".png"; the tests look for their
     * files in this folder.
     */
    private final File saveDir = new File(Environment.getExternalStorageDirectory(), "IconPacks/Plane/Wallpapers");
    private HttpServer server;

    @Before
    public void startHost() throws Exception {
        // With a null manifest, every request is answered from a file in stubs/wallpapers; these
        // tests need only image files.
        server = TestSupport.serveWallpapers(null);
    }

    @After
    public void stopHost() {
        // Stopping with no delay frees the fixed port before the next test's @Before binds it
        // again.
        server.stop(0);
    }

    private WallpaperFullActivity open(String name) throws Exception {
        NodeWallpaper wallpaper = new NodeWallpaper();
        wallpaper.name = name;
        wallpaper.author = "Ann Lee";
        wallpaper.url = "http://localhost:8737/lake.png";
        Intent intent = new Intent(app, WallpaperFullActivity.class).putExtra("wallpaper_activity_data", wallpaper);
        final WallpaperFullActivity activity = Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
        // The download runs off the main thread, so waitFor idles the looper until its bitmap
        // lands; every test then starts from a loaded image.
        waitFor(() -> activity.scaledBitmap != null);
        return activity;
    }

    @Test
    public void saveWritesTheWallpaperOnceStorageIsAllowed() throws Exception {
        WallpaperFullActivity activity = open("Lake");
        assertFalse(activity.downloading);
        activity.findViewById(R.id.fab_save).performClick();
        assertFalse(new File(saveDir, "Lake.png").exists());
        // The activity takes request code 2 as the pending save. A granted result resumes that
        // save, writes Lake.png and reports the file's full path in the snackbar.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(app.getString(R.string.wallpaper_toast_saved) + new File(saveDir, "Lake.png"), snackbarText(activity));
        // The saved file must have the served file's length, which ties save to the downloaded
        // bytes; apply, by contrast, writes the scaled bitmap.
        assertEquals(new File("stubs/wallpapers/lake.png").length(), new File(saveDir, "Lake.png").length());
    }

    private static String snackbarText(final WallpaperFullActivity activity) throws Exception {
        // The snackbar is attached on a later main-looper pass, so this polls for its text view
        // rather than reading it right away.
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void aSaveNameThatLeavesTheFolderIsRejected() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Resolved naively, "../../escape" would put the .png two folders above saveDir. The
        // activity must refuse it with the generic error and create no file there.
        WallpaperFullActivity activity = open("../../escape");
        activity.findViewById(R.id.fab_save).performClick();
        assertEquals(app.getString(R.string.wallpaper_error), snackbarText(activity));
        assertFalse(new File(saveDir, "../../escape.png").exists());
    }

    @Test
    public void aFailedDownloadClosesItsDialogAndApplyThenWritesNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NodeWallpaper wallpaper = new NodeWallpaper();
        wallpaper.name = "Gone";
        wallpaper.url = "http://localhost:8737/gone.png";
        Intent intent = new Intent(app, WallpaperFullActivity.class).putExtra("wallpaper_activity_data", wallpaper);
        // Unlike open, this does not wait for a bitmap, because none will arrive; the downloading
        // dialog is read straight after setup.
        WallpaperFullActivity activity = Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
        MaterialDialog download = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.wallpaper_dialog_downloading), download.getTitleView().getText().toString());
        assertEquals(app.getString(R.string.wallpaper_download_error), snackbarText(activity));
        // The error path must dismiss the download dialog rather than leave it over the screen.
        assertFalse(download.isShowing());

        // Reset forgets the earlier dialogs, so getLatestDialog below returns the one opened by
        // the apply click.
        ShadowDialog.reset();
        activity.findViewById(R.id.fab_apply).performClick();
        final MaterialDialog applying = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Apply works in the background. Once its dialog closes, having no bitmap must give an
        // error snackbar, no crop screen and no file.
        waitFor(() -> !applying.isShowing());
        assertEquals(app.getString(R.string.wallpaper_error), ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(saveDir, "Gone.png").exists());
    }

    @Test
    public void applyWritesTheScaledWallpaperAndCropScreenSetsIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final WallpaperFullActivity activity = open("Lake");
        activity.findViewById(R.id.fab_apply).performClick();
        // The crop screen starts only after the background write. peek polls without consuming,
        // leaving the intent for getNextStartedActivity to take.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        File written = new File(saveDir, "Lake.png");
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen reads the written file by file URI and puts its result in Lake_crop.png
        // beside it, named by the "output" extra.
        assertEquals(Uri.parse("file://" + written), crop.getData());
        assertEquals(Uri.parse("file://" + new File(saveDir, "Lake_crop.png")), crop.getParcelableExtra("output"));
        // The width goes through the static CropSize.width, which the activity sets, while the
        // height travels in the aspect_y and max_y extras.
        assertEquals(activity.targetWidth, CropSize.width);
        assertEquals(activity.targetHeight, crop.getIntExtra("aspect_y", 0));
        assertEquals(activity.targetHeight, crop.getIntExtra("max_y", 0));
        // The written file decodes to scaledBitmap's width, so apply writes the scaled image, not
        // the raw download.
        assertEquals(activity.scaledBitmap.getWidth(), BitmapFactory.decodeFile(written.getPath()).getWidth());
        assertTrue(activity.isFinishing());

        // Done on the crop screen saves the crop and sets it as the device wallpaper.
        final CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Done takes effect once the crop screen has loaded the image.
        waitFor(() -> cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick() && cropScreen.isSaving());
        // SystemWallpaper.set is static and is filled only by the shadowed setStream, so this
        // waits for the crop screen's background save to reach WallpaperManager.
        waitFor(() -> SystemWallpaper.set != null);
        // The bytes handed to the system must be exactly those of the saved crop file.
        assertArrayEquals(Files.readAllBytes(new File(saveDir, "Lake_crop.png").toPath()), SystemWallpaper.set);
        assertTrue(cropScreen.isFinishing());
    }

    @Test
    public void noConnectionShowsTheDialogAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity treat the device as offline, before any
        // download starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, WallpaperFullActivity.class).putExtra("wallpaper_activity_data", new NodeWallpaper());
        WallpaperFullActivity activity = Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.noconnection), dialog.getTitleView().getText().toString());
        // On the offline dialog, the positive action is the way out: it finishes the activity.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scaleAndCropFillsTheTargetAndTrimsOnlyHeight() {
        // The expected sizes follow from scaling by the larger ratio. For 1000x500 the ratios are
        // 1080/1000 = 1.08 and 1920/500 = 3.84, so the image scales to 3840x1920 and its extra
        // width is kept. For 1000x2000 the ratios are 1.08 and 0.96, so it scales to 1080x2160 and
        // the height is trimmed to 1920.
        Bitmap wide = WallpaperFullActivity.scaleAndCrop(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888), 1080, 1920);
        assertEquals(3840, wide.getWidth());
        assertEquals(1920, wide.getHeight());
        Bitmap tall = WallpaperFullActivity.scaleAndCrop(Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888), 1080, 1920);
        assertEquals(1080, tall.getWidth());
        assertEquals(1920, tall.getHeight());
    }
}
