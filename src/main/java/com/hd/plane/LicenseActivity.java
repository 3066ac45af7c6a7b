/*
 * Gates entry to MainActivity behind a Google Play licence check when the integer resource
 * R.integer.license equals 1. A stored licensed flag from LicenseStore skips the check; otherwise
 * a LicenseChecker is built and reports back through the LicenseCallback methods. A positive
 * result stores the flag and opens MainActivity. A negative result or an error shows a dialog that
 * cannot be dismissed without a choice: retry, buy, or cancel.
 */
package com.hd.plane;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hd.plane.licensing.LicenseCallback;
import com.hd.plane.licensing.LicenseChecker;
import com.hd.plane.licensing.Obfuscator;
import com.hd.plane.licensing.ServerPolicy;
import com.hd.plane.util.LicenseStore;
import com.hd.plane.util.ThemeUtil;

public class LicenseActivity extends Activity implements LicenseCallback {

    // ========================== TODO =============================
    // HERE YOU MUST TYPE IN YOUR GOOGLE PLAY KEY
    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    // ========================== TODO =============================

    // ========================== TODO =============================
    // GENERATE SOME RANDOM NUMBERS OR BYTES AND FILL IT IN THE ARRAY
    private static final byte[] salt = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    // ========================== TODO =============================
    Theme theme;
    /**
     * Null until checkLicense runs, which is why onDestroy tests it before destroying.
     */
    private LicenseChecker licenseChecker;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);

        // Theme index 0 selects the light dialog theme; any other index selects dark. The result
        // is used by the unlicensed dialog.
        if (ThemeUtil.getThemeIndex(this) == 0) {
            theme = Theme.LIGHT;
        } else {
            theme = Theme.DARK;
        }

        // USING PLAY LICENSE
        Boolean licensed = LicenseStore.isLicensed(LicenseActivity.this);
        // If licensing is off, or a previous check already succeeded, MainActivity is started with
        // FLAG_ACTIVITY_CLEAR_TOP and this activity finishes at once.
        if (getResources().getInteger(R.integer.license) == 1) {
            if (!licensed) {
                checkLicense();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends a "UI"/"Open" event labelled "license" on every start, including starts that
        // immediately redirect to MainActivity.
        Tracker.getInstance().getTracker(Tracker.TrackerTarget.APP).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("UI", "Open").setLabel("license").build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // PLAY LICENSE
        if (licenseChecker != null)
            licenseChecker.destroy();
    }

    // PLAY LICENSE
    private void checkLicense() {
        String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        licenseChecker =
                new LicenseChecker(
                        this, new ServerPolicy(
                        this,
                        new Obfuscator(salt, getPackageName(), deviceId)
                ),
                        BASE64_PUBLIC_KEY
                );

        // Starts the asynchronous check. Its outcome arrives through onLicensed, onNotLicensed or
        // onLicenseError, with this activity as the callback.
        licenseChecker.checkAccess(this);
    }

    @Override
    public final void onLicensed(final int policyReason) {
        final String finalReason = Integer.toString(policyReason);
        // The isFinishing guard stops a late callback from starting activities or showing a dialog
        // after this screen has begun to close.
        if (!isFinishing()) {
            // Persisting the flag lets later launches skip the network check in onCreate.
            LicenseStore.setLicensed(LicenseActivity.this, true);

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("LICENSED", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onNotLicensed(final int policyReason) {
        final String finalReason = Integer.toString(policyReason);
        if (!isFinishing()) {
            // 291 asks for a retry
            showUnlicensedDialog((policyReason == 291));
        }
    }

    @Override
    public final void onLicenseError(final int policyReason) {
        final String finalReason = Integer.toString(policyReason);
        if (!isFinishing()) {
            // Errors share the unlicensed dialog. Only reason code 291 switches it to retry mode.
            showUnlicensedDialog((policyReason == 291));
        }
    }

    private void showUnlicensedDialog(final boolean retry) {
        // Built with cancelable(false) so back or an outside tap cannot skip it; every path ends
        // in a retry, a store visit or finish.
        new MaterialDialog.Builder(LicenseActivity.this)
                .title(R.string.unlicensed_dialog_title)
                .cancelable(false)
                .theme(theme)
                .positiveText(retry ? R.string.retry : R.string.buy)
                .content(retry ? R.string.unlicensed_dialog_retry_body : R.string.unlicensed_dialog_body)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public final void onPositive(MaterialDialog dialog) {
                        // Retry builds a fresh LicenseChecker and checks again, posting the work
                        // to the UI thread.
                        if (retry) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkLicense();
                                }

                                public void citrus() {
                                }

                            });
                        } else {
                            // Buy opens the app's market details page for this package, then
                            // closes this screen.
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://market.android.com/details?id=" + getPackageName())
                            );
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public final void onNegative(MaterialDialog dialog) {
                        // Cancel closes this screen without reaching MainActivity.
                        finish();
                    }

                    public void citrus() {
                    }

                })
                .build()
                .show();
    }

    public void citrus() {
    }
}
