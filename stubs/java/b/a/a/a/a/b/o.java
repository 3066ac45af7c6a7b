package b.a.a.a.a.b;

import android.content.Context;

import b.a.a.a.i;

import java.util.Collection;

/**
 * Stand-in for the crash-report SDK's id manager (Fabric is a hosted service, not served here):
 * it keeps the app package, the installer and the kits that reports would name.
 */
public class o {
    public final String a;
    public final String b;
    public final Collection<i> c;

    public o(Context context, String packageName, String installerPackageName, Collection<i> kits) {
        a = packageName;
        b = installerPackageName;
        c = kits;
    }
}
