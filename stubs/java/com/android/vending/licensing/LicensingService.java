package com.android.vending.licensing;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the store's licence server, which is absent here. It always refuses: every check
 * is answered NOT_LICENSED, unsigned, on the main thread.
 */
public class LicensingService {
    public static final int NOT_LICENSED = 0x1;

    /**
     * Ignores the nonce and package name and always answers NOT_LICENSED, with no signed data or
     * signature.
     */
    public void checkLicense(long nonce, String packageName, final ILicenseResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.verifyLicense(NOT_LICENSED, null, null);
            }
        });
    }
}
