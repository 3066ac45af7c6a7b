package b.a.a.a;

/**
 * Stand-in for the crash-report SDK's init callback (Fabric is a hosted service, not served
 * here). d is the callback that does nothing.
 */
public class f {
    public static final f d = new f();

    public void a(c sdk) {
    }
}
