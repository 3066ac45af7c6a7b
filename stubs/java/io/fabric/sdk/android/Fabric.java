/*
 * Keeps only the kits and logger and ignores the other constructor arguments. start registers each
 * kit synchronously, and getInstance is null before start.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.os.Handler;

import io.fabric.sdk.android.services.common.IdManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the crash-report SDK (Fabric), a hosted service that is not served here. It
 * registers the kits and logs; nothing leaves the machine.
 */
public class Fabric {
    private static Fabric instance;
    public final Map<Class<? extends Kit>, Kit> kits;
    final DefaultLogger logger;

    public Fabric(Context context, Map<Class<? extends Kit>, Kit> kits, ExecutorService executor, Handler handler,
                  DefaultLogger logger, boolean debuggable, InitializationCallback callback, IdManager idManager) {
        this.kits = kits;
        this.logger = logger;
    }

    public static Map<Class<? extends Kit>, Kit> getKitMap(Collection<? extends Kit> kits) {
        Map<Class<? extends Kit>, Kit> map = new HashMap<Class<? extends Kit>, Kit>();
        for (Kit kit : kits)
            map.put(kit.getClass(), kit);
        return map;
    }

    /** Starts the SDK: every kit is registered once. */
    public static Fabric start(Fabric fabric) {
        instance = fabric;
        for (Kit kit : fabric.kits.values()) {
            kit.onRegister(fabric);
            fabric.logger.debug("Fabric", "Registered kit " + kit.getClass().getName());
        }
        return fabric;
    }

    public static Fabric getInstance() {
        return instance;
    }

    /** The SDK's builder. */
    public static class Builder {
        public final Context context;
        public Kit[] kits;
        public ExecutorService threadPoolExecutor;
        public Handler handler;
        public DefaultLogger logger;
        public boolean debuggable;
        public String installerPackageName;
        public String appIdentifier;
        public InitializationCallback initializationCallback;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
