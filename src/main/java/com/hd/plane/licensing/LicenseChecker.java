/*
 * checkAccess answers at once when the policy's stored answer already allows access. Otherwise it
 * keeps the callback, draws a new nonce and asks LicensingService, which reports back through
 * verifyLicense. verifyLicense maps the server's code to a policy response and has the policy
 * store it. It then asks the policy again to choose between onLicensed and onNotLicensed. Both
 * methods share the callback and nonce under the object's lock, and destroy clears the callback.
 */
package com.hd.plane.licensing;

import android.content.Context;
import android.util.Base64;

import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.LicensingService;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Asks the licence server whether this app is licensed and tells the callback through the policy.
 * A LICENSED answer counts only when it is signed with the app's public key and names this check's
 * nonce and package.
 */
public class LicenseChecker implements ILicenseResultListener {
    /**
     * Codes as the server sends them to verifyLicense, kept apart from ServerPolicy's own response
     * values.
     */
    private static final int SERVER_LICENSED = 0x0;
    private static final int SERVER_NOT_LICENSED = 0x1;
    private static final int SERVER_LICENSED_OLD_KEY = 0x2;
    private static final int ERROR_SERVER_FAILURE = 0x4;
    private static final int ERROR_OVER_QUOTA = 0x5;
    private static final int ERROR_CONTACTING_SERVER = 0x101;

    private final Context context;
    private final ServerPolicy policy;
    private final String encodedPublicKey;
    private final SecureRandom random = new SecureRandom();
    private LicenseCallback callback;
    /**
     * Replaced on every request and compared in isGenuine, so a signed answer to an earlier
     * request fails the check.
     */
    private long nonce;

    public LicenseChecker(Context context, ServerPolicy policy, String encodedPublicKey) {
        this.context = context;
        this.policy = policy;
        this.encodedPublicKey = encodedPublicKey;
    }

    public synchronized void checkAccess(LicenseCallback callback) {
        if (policy.allowAccess()) {
            callback.onLicensed(ServerPolicy.LICENSED);
            return;
        }
        this.callback = callback;
        nonce = random.nextLong();
        new LicensingService().checkLicense(nonce, context.getPackageName(), this);
    }

    @Override
    public synchronized void verifyLicense(int responseCode, String signedData, String signature) {
        // Null after destroy, or before any request was sent; the answer is then dropped without
        // touching the policy.
        if (callback == null)
            return;
        switch (responseCode) {
            case SERVER_LICENSED:
            case SERVER_LICENSED_OLD_KEY:
                // An unsigned or forged LICENSED answer is stored as NOT_LICENSED, so it denies
                // access.
                policy.processServerResponse(isGenuine(signedData, signature) ? ServerPolicy.LICENSED : ServerPolicy.NOT_LICENSED);
                break;
            case SERVER_NOT_LICENSED:
                policy.processServerResponse(ServerPolicy.NOT_LICENSED);
                break;
            case ERROR_SERVER_FAILURE:
            case ERROR_OVER_QUOTA:
            case ERROR_CONTACTING_SERVER:
                // A stored RETRY leaves allowAccess false, so ERROR_CONTACTING_SERVER, for
                // example, reaches the callback as onNotLicensed(RETRY).
                policy.processServerResponse(ServerPolicy.RETRY);
                break;
            default:
                // An unknown code leaves the stored answer unchanged and passes the raw server
                // code to the callback.
                callback.onLicenseError(responseCode);
                return;
        }
        if (policy.allowAccess())
            callback.onLicensed(ServerPolicy.LICENSED);
        else
            callback.onNotLicensed(policy.getLastResponse());
    }

    /** signedData is "responseCode|nonce|packageName|...", signed with SHA1withRSA. */
    private boolean isGenuine(String signedData, String signature) {
        if (signedData == null || signature == null)
            return false;
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(encodedPublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            String[] fields = signedData.split("\\|");
            // The nonce and package fields are compared only after the signature holds; for
            // example, "0|42|com.hd.plane|..." passes only while nonce is 42 and this app's
            // package is com.hd.plane.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT)) && fields.length > 2
                    && fields[1].equals(Long.toString(nonce)) && fields[2].equals(context.getPackageName());
        } catch (Exception e) {
            // Any failure above, such as bad Base64, an unreadable key or a bad signature format,
            // counts as not genuine.
            return false;
        }
    }

    public synchronized void destroy() {
        callback = null;
    }
}
