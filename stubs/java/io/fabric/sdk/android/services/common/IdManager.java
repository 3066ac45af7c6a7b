/*
 * Keeps the given identifiers and kits as fields; the context is ignored.
 */
package io.fabric.sdk.android.services.common;

import android.content.Context;

import io.fabric.sdk.android.Kit;

import java.util.Collection;

/**
 * Stand-in for the crash-report SDK's id manager (Fabric is a hosted service, not served here):
 * it keeps the app package, the installer and the kits that reports would name.
 */
public class IdManager {
    public final String appIdentifier;
    public final String installerPackageName;
    public final Collection<Kit> kits;

    public IdManager(Context context, String appIdentifier, String installerPackageName, Collection<Kit> kits) {
        this.appIdentifier = appIdentifier;
        this.installerPackageName = installerPackageName;
        this.kits = kits;
    }
}
