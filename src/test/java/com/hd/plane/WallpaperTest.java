/*
 * Covers the wallpaper manifest and the features that depend on it.
 * ThemeApp.fetchWallpaperManifest loads JSON from the local host into the static WallpaperData
 * lists. The drawer's wallpaper item, MainActivity's SET_WALLPAPER entry and the Muzei ArtSource
 * all read those lists. Because they are static and outlive a test, each test clears them first,
 * and a test knows the background fetch has finished when WallpaperData.wallpapers becomes
 * non-null. Only tests that start the host can fetch anything; in the others the fetch fails.
 */
package com.hd.plane;

import static com.hd.plane.MainActivityTest.select;
import static com.hd.plane.MainActivityTest.shown;
import static com.hd.plane.TestSupport.idle;
import static com.hd.plane.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.apps.muzei.api.Artwork;
import com.hd.plane.core.NodeCategory;
import com.hd.plane.core.NodeWallpaper;
import com.hd.plane.core.wallpaper.WallpaperData;
import com.hd.plane.data.model.WallpaperItem;
import com.hd.plane.fragment.RetryFragment;
import com.hd.plane.fragment.WallpaperFragment;
import com.hd.plane.muzei.ArtSource;
import com.hd.plane.util.booleans.WallpaperBoolean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** The wallpaper manifest, the wallpaper screen, SET_WALLPAPER and the Muzei source. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void noManifestYet() {
        // Null is the "not loaded" state that the screens and the art source test for; without
        // clearing it, one test's manifest would leak into the next.
        WallpaperData.categories = null;
        WallpaperData.wallpapers = null;
    }

    @After
    public void stopHost() {
        // Tests that never start a host leave the field null.
        if (server != null)
            server.stop(0);
    }

    /** Fetches the manifest the way the app does, from the host on this machine. */
    private void loadManifest(String manifest) throws Exception {
        server = TestSupport.serveWallpapers(manifest);
        ThemeApp.fetchWallpaperManifest();
        // Only wallpapers is polled. The parse test reads categories right after, so it relies on
        // categories being set no later than wallpapers.
        waitFor(() -> WallpaperData.wallpapers != null);
    }

    @Test
    public void manifestIsParsedIntoCategoriesAndItems() throws Exception {
        // With null, the manifest is the wallpapers.json file from stubs/wallpapers.
        loadManifest(null);
        assertEquals(2, WallpaperData.categories.size());
        NodeCategory nature = WallpaperData.categories.get(0);
        assertEquals("Nature", nature.name);
        // Index 1 is the second wallpaper of the first category.
        NodeWallpaper lake = nature.wallpaperList.get(1);
        assertEquals("Lake", lake.name);
        assertEquals("Ann Lee", lake.author);
        assertEquals("http://localhost:8737/lake.png", lake.url);
        WallpaperItem city = WallpaperData.wallpapers.get(1);
        assertEquals("City", city.name);
        assertEquals("http://localhost:8737/night.png", city.url);
        // assertSame: an item's data must be the very NodeCategory object in categories, not an
        // equal copy.
        assertSame(WallpaperData.categories.get(1), city.data);
    }

    @Test
    public void malformedManifestLeavesTheOldData() throws Exception {
        ArrayList<WallpaperItem> old = new ArrayList<WallpaperItem>();
        WallpaperData.wallpapers = old;
        // A truncated JSON body: parsing fails, and the old list must survive rather than be
        // replaced or nulled.
        server = TestSupport.serveWallpapers("{\"categories\": [");
        ThemeApp.fetchWallpaperManifest();
        // Nothing signals that a failed fetch has ended, so this allows it about a second (50
        // passes of 20 ms) before checking.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        assertSame(old, WallpaperData.wallpapers);
        // categories stays null too, so a failed parse writes neither list.
        assertNull(WallpaperData.categories);
    }

    @Test
    public void drawerItemFollowsConnectionAndManifest() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Offline, selecting the wallpaper item must show the no-connection dialog and keep the
        // Home title, without switching screens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowDialog.reset();
        select(activity, R.id.navigation_wallpaper);
        assertEquals(app.getString(R.string.noconnection), ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        assertEquals("Home", activity.actionBar.getTitle());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back but no host yet, the fetch fails, so the retry screen shows.
        select(activity, R.id.navigation_wallpaper);
        RetryFragment retry = (RetryFragment) shown(activity);
        // A Retry while the host is down leaves the retry screen.
        retry.getView().findViewById(R.id.retry_button).performClick();
        // idleFor moves the paused looper's clock 3 s forward and runs what was posted with delays
        // up to then, so a late screen change would already have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame(retry, shown(activity));

        // With the host up, the next Retry can load the manifest.
        server = TestSupport.serveWallpapers(null);
        retry.getView().findViewById(R.id.retry_button).performClick();
        waitFor(() -> WallpaperData.wallpapers != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(activity) instanceof WallpaperFragment);
        assertEquals(app.getString(R.string.drawer_wallpaper), activity.actionBar.getTitle());
        // Item 2 of the drawer menu is the wallpaper entry, and it must be checked once the
        // wallpaper screen shows.
        assertTrue(activity.navigationView.getMenu().getItem(2).isChecked());
        GridView grid = (GridView) shown(activity).getView();
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 opens the full view for Lake, whose NodeWallpaper travels whole as a
        // Serializable extra.
        grid.performItemClick(null, 1, 0);
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperFullActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("Lake", ((NodeWallpaper) full.getSerializableExtra("wallpaper_activity_data")).name);
    }

    @Test
    public void setWallpaperIntentShowsLoadingThenTheWallpapers() throws Exception {
        // Before any manifest has loaded, a SET_WALLPAPER launch shows the Loading title. After
        // the failed fetch it shows the retry screen, and the wallpaper action flag stays false.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_SET_WALLPAPER)).setup().get();
        assertEquals("Loading", activity.actionBar.getTitle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(activity) instanceof RetryFragment);
        assertFalse(WallpaperBoolean.getWallpaperAction());

        loadManifest(null);
        // Once the manifest is in, a new SET_WALLPAPER intent to the running activity opens the
        // wallpaper screen and sets the wallpaper action flag.
        activity.onNewIntent(new Intent(Intent.ACTION_SET_WALLPAPER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(activity) instanceof WallpaperFragment);
        assertTrue(WallpaperBoolean.getWallpaperAction());
        assertTrue(activity.navigationView.getMenu().getItem(2).isChecked());
    }

    @Test
    public void muzeiSourcePublishesAWallpaperOrRetries() throws Exception {
        // The service intent the app started for ArtSource at launch is taken here and replayed
        // for both updates.
        Intent command = shadowOf(app).getNextStartedService();
        final ArtSource source = Robolectric.buildService(ArtSource.class, command).create().get();
        // IntentService queues the intent for onHandleIntent on its worker thread. With no
        // manifest the update throws RetryException, and RemoteMuzeiArtSource schedules a retry 30
        // s out, inside the 60 s bound checked below.
        source.onStartCommand(command, 0, 1);
        waitFor(() -> source.getNextUpdateMillis() > 0);
        assertNull(source.getCurrentArtwork());
        assertTrue(source.getNextUpdateMillis() < System.currentTimeMillis() + 60 * 1000L);

        loadManifest(null);
        // With the manifest loaded, the update publishes one of its wallpapers and schedules the
        // next update more than an hour away.
        source.onStartCommand(command, 0, 2);
        waitFor(() -> source.getCurrentArtwork() != null);
        Artwork artwork = source.getCurrentArtwork();
        assertTrue(artwork.getImageUri().toString().startsWith("http://localhost:8737/"));
        // Either byline is accepted because the source picks one of the manifest's wallpapers.
        assertTrue(artwork.getByline().equals("Ann Lee") || artwork.getByline().equals("Bo Chen"));
        assertTrue(source.getNextUpdateMillis() > System.currentTimeMillis() + 60 * 60 * 1000L);
    }
}
