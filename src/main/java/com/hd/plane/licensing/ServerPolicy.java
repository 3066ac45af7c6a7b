package com.hd.plane.licensing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the licence server's last answer, obfuscated, and allows access only after LICENSED.
 */
public class ServerPolicy {
    public static final int LICENSED = 0x0100;
    public static final int NOT_LICENSED = 0x0231;
    public static final int RETRY = 0x0123;
    private static final String PREFS_FILE = "com.hd.plane.licensing.ServerPolicy";
    private static final String KEY_LAST_RESPONSE = "lastResponse";

    private final SharedPreferences preferences;
    private final Obfuscator obfuscator;
    private int lastResponse;

    public ServerPolicy(Context context, Obfuscator obfuscator) {
        preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        this.obfuscator = obfuscator;
        String stored = preferences.getString(KEY_LAST_RESPONSE, null);
        // A missing, undecryptable or non-numeric stored value falls back to RETRY, which denies
        // access.
        lastResponse = RETRY;
        if (stored != null) {
            try {
                lastResponse = Integer.parseInt(obfuscator.unobfuscate(stored, KEY_LAST_RESPONSE));
            } catch (Obfuscator.ValidationException | NumberFormatException e) {
                lastResponse = RETRY;
            }
        }
    }

    public void processServerResponse(int response) {
        lastResponse = response;
        // apply writes to disk in the background; the in-memory value set above already holds for
        // this process.
        preferences.edit().putString(KEY_LAST_RESPONSE,
                obfuscator.obfuscate(Integer.toString(response), KEY_LAST_RESPONSE)).apply();
    }

    public int getLastResponse() {
        return lastResponse;
    }

    public boolean allowAccess() {
        return lastResponse == LICENSED;
    }
}
