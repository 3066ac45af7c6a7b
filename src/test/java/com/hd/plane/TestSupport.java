/*
 * Test helpers that make background work observable under Robolectric's paused main looper. idle
 * runs the tasks already queued on the main looper. waitFor repeats idle until a condition holds,
 * because downloads finish on other threads and post their results to that looper. serveWallpapers
 * starts a real HTTP server on a fixed local port, so the app's fetches have a host to reach.
 */
package com.hd.plane;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/** Shared steps of the tests: running the main looper, waiting on background work, a local host. */
final class TestSupport {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            // The condition is tested before any idle, so one that already holds returns at once.
            // One that never holds fails the test with "timed out" instead of hanging it.
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /**
     * Serves the wallpaper host on the port that config_wallpaper_manifest_url_xxhdpi names:
     * manifest answers /wallpapers.json, and the other paths come from stubs/wallpapers.
     */
    static HttpServer serveWallpapers(final String manifest) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8737), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A null manifest lets /wallpapers.json fall through to the file of that name in
            // stubs/wallpapers. A path with no file makes readAllBytes throw before any headers
            // are sent.
            byte[] body = path.equals("/wallpapers.json") && manifest != null ? manifest.getBytes("UTF-8")
                    : Files.readAllBytes(Paths.get("stubs/wallpapers", path));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
