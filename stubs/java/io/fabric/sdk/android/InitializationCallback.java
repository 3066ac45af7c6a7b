/*
 * Declares no success or failure methods, so nothing is ever called back.
 */
package io.fabric.sdk.android;

/**
 * Stand-in for the crash-report SDK's init callback (Fabric is a hosted service, not served
 * here). EMPTY is the callback that does nothing.
 */
public class InitializationCallback {
    public static final InitializationCallback EMPTY = new InitializationCallback();
}
