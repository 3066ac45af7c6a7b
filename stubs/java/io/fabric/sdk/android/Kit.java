package io.fabric.sdk.android;

/**
 * Stand-in for the crash-report SDK (Fabric), which is a hosted service and not served here: a kit
 * that the SDK registers at start.
 */
public abstract class Kit {
    /** Called once when the SDK registers the kit. */
    protected void onRegister(Fabric fabric) {
    }
}
