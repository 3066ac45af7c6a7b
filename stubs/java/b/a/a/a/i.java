package b.a.a.a;

/**
 * Stand-in for the crash-report SDK (Fabric), which is a hosted service and not served here: a kit
 * that the SDK registers at start.
 */
public abstract class i {
    /** Called once when the SDK registers the kit. */
    protected void a(c sdk) {
    }
}
