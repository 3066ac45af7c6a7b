/*
 * Starts the app from the launch intent the package manager hands to the home screen and builds
 * whichever activity that intent names. It checks that this is the licence activity, showing its
 * unlicensed dialog with buy and cancel buttons. The printed line is a readable record of what
 * appeared.
 */
package com.hd.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does (ThemeApp, then the MAIN/LAUNCHER activity) and prints
 * what shows. The README's start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherEntryShowsTheLicenceDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> entry = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(entry, launch).setup().get();
        // Drains the main looper so the dialog posted during start-up is showing before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        String positive = dialog.getActionButton(DialogAction.POSITIVE).getText().toString();
        String negative = dialog.getActionButton(DialogAction.NEGATIVE).getText().toString();
        System.out.println("Started " + app.getClass().getSimpleName() + ", then " + activity.getClass().getSimpleName()
                + "; it shows: \"" + dialog.getTitleView().getText() + "\" - " + dialog.getContentView().getText()
                + " [" + positive + "] [" + negative + "]");

        // The checks run after printing, so the output still appears when an assertion fails.
        assertEquals(LicenseActivity.class, entry);
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.unlicensed_dialog_title), dialog.getTitleView().getText().toString());
        assertEquals(app.getString(R.string.buy), positive);
        assertEquals(app.getString(R.string.cancel), negative);
    }
}
