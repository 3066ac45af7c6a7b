/*
 * Drives LicenseActivity through its dialog buttons and its licence callbacks, and checks that
 * LicenseStore and the logged analytics hits follow. On start the activity shows an unlicensed
 * dialog, unless LicenseStore already holds a licence. In that case it forwards to MainActivity
 * and finishes without any dialog. The last test exercises LicenseChecker and ServerPolicy
 * directly, outside any activity.
 */
package com.hd.plane;

import static com.hd.plane.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.plane.licensing.LicenseCallback;
import com.hd.plane.licensing.LicenseChecker;
import com.hd.plane.licensing.Obfuscator;
import com.hd.plane.licensing.ServerPolicy;
import com.hd.plane.util.LicenseStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The licence gate and the analytics hits. */
@RunWith(RobolectricTestRunner.class)
public class LicenseGateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private LicenseActivity startGate() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // Idling lets the start-up check post its dialog before a test reads it.
        idle();
        return activity;
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyOpensTheStorePageAndCloses() {
        LicenseActivity activity = startGate();
        // Buy opens the app's store page as a VIEW intent and finishes without storing a licence.
        // The first analytics hit it logs is a UI event.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://market.android.com/details?id=com.hd.plane", store.getDataString());
        assertTrue(activity.isFinishing());
        assertFalse(LicenseStore.isLicensed(app));
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("&ec=UI"));
    }

    @Test
    public void retryReasonRunsTheCheckAgainAndCancelCloses() {
        LicenseActivity activity = startGate();
        // A RETRY reason changes the positive button's label to retry.
        activity.onNotLicensed(ServerPolicy.RETRY);
        MaterialDialog retryDialog = dialog();
        assertEquals(app.getString(R.string.retry), retryDialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        // Retry runs the check again, which posts a new dialog with buy. Cancel on that dialog
        // finishes without starting anything.
        retryDialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertNotSame(retryDialog, dialog());
        assertEquals(app.getString(R.string.buy), dialog().getActionButton(DialogAction.POSITIVE).getText().toString());
        assertFalse(activity.isFinishing());
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedLicenceOpensMainAtOnce() {
        // With a licence already stored, the gate skips the dialog.
        LicenseStore.setLicensed(app, true);
        LicenseActivity activity = startGate();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onLicensedStoresTheLicenceAndMainThanksTheUser() {
        LicenseActivity activity = startGate();
        // A LICENSED callback stores the licence and forwards with LICENSED=1. MainActivity reads
        // that extra and shows the licensed toast.
        activity.onLicensed(ServerPolicy.LICENSED);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, main.getIntExtra("LICENSED", 0));
        assertTrue(LicenseStore.isLicensed(app));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals(app.getString(R.string.licensed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnsignedLicensedAnswerIsRefused() {
        Obfuscator obfuscator = new Obfuscator(new byte[20], app.getPackageName(), "device");
        // Slot 0 collects licensed reasons, or -1 on an error, and slot 1 collects not-licensed
        // reasons.
        final int[] reasons = new int[2];
        LicenseChecker checker = new LicenseChecker(app, new ServerPolicy(app, obfuscator), "YOUR_BASE64_PUBLIC_KEY");
        LicenseCallback callback = new LicenseCallback() {
            public void onLicensed(int reason) { reasons[0] = reason; }
            public void onNotLicensed(int reason) { reasons[1] = reason; }
            public void onLicenseError(int reason) { reasons[0] = -1; }
        };
        checker.checkAccess(callback);
        // A response whose signature does not verify under the checker's key must end as
        // NOT_LICENSED. It must never call the licensed or the error callback.
        checker.verifyLicense(0, "0|1|com.hd.plane|260|user|0", "c2lnbmF0dXJl");
        assertArrayEquals(new int[]{0, ServerPolicy.NOT_LICENSED}, reasons);
        // The stored answer is bound to the device: another device id can't read it as LICENSED.
        new ServerPolicy(app, obfuscator).processServerResponse(ServerPolicy.LICENSED);
        // Storing LICENSED and reading it back with the same device id allows access. A policy
        // built with a different device id does not.
        assertTrue(new ServerPolicy(app, obfuscator).allowAccess());
        assertFalse(new ServerPolicy(app, new Obfuscator(new byte[20], app.getPackageName(), "other")).allowAccess());
    }
}
