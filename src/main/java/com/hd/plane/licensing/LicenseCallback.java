/*
 * Three ways a licence check can end; each is reported with an int code from the checker.
 */
package com.hd.plane.licensing;

/**
 * Receives the result of LicenseChecker.checkAccess, with the policy's reason.
 */
public interface LicenseCallback {
    void onLicensed(int policyReason);

    void onNotLicensed(int policyReason);

    void onLicenseError(int policyReason);
}
