package com.android.vending.licensing;

/**
 * Stand-in for the licence server's answer channel (the store's licensing service is absent here).
 */
public interface ILicenseResultListener {
    void verifyLicense(int responseCode, String signedData, String signature);
}
