package b.a.a.a.a.c;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the crash-report SDK's executor factory (Fabric is a hosted service, not served
 * here).
 */
public class k {
    public static ExecutorService a() {
        return Executors.newSingleThreadExecutor();
    }
}
