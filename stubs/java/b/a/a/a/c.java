package b.a.a.a;

import android.content.Context;
import android.os.Handler;

import b.a.a.a.a.b.o;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the crash-report SDK (Fabric), a hosted service that is not served here. It
 * registers the kits and logs; nothing leaves the machine.
 */
public class c {
    private static c instance;
    public final Map<Class<? extends i>, i> kits;
    final b_2 logger;

    public c(Context context, Map<Class<? extends i>, i> kits, ExecutorService executor, Handler handler,
             b_2 logger, boolean debuggable, f callback, o idManager) {
        this.kits = kits;
        this.logger = logger;
    }

    public static Map<Class<? extends i>, i> a(Collection<? extends i> kits) {
        Map<Class<? extends i>, i> map = new HashMap<Class<? extends i>, i>();
        for (i kit : kits)
            map.put(kit.getClass(), kit);
        return map;
    }

    /** Starts the SDK: every kit is registered once. */
    public static c a(c sdk) {
        instance = sdk;
        for (i kit : sdk.kits.values()) {
            kit.a(sdk);
            sdk.logger.a("Fabric", "Registered kit " + kit.getClass().getName());
        }
        return sdk;
    }

    public static c a() {
        return instance;
    }

    /** The SDK's builder. */
    public static class a_2 {
        public final Context a;
        public i[] b;
        public ExecutorService c;
        public Handler d;
        public b_2 e;
        public boolean f;
        public String g;
        public String h;
        public f i;

        public a_2(Context context) {
            a = context.getApplicationContext();
        }
    }
}
