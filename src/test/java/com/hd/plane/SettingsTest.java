/*
 * Writes one file into the wallpaper folder on external storage and another into the cache
 * directory, then opens SettingsActivity. It checks that each clear preference shows its folder's
 * size, deletes the files when clicked and then shows the new size. Sizes go through the
 * platform's short file-size formatter, so summaries are compared with that formatter's output.
 */
package com.hd.plane;

import static com.hd.plane.TestSupport.idle;
import static org.junit.Assert.*;

import android.app.Application;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.format.Formatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

/** Settings: clear cache and clear saved wallpapers, with their sizes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static File write(File dir, String name, int size) throws Exception {
        // Creates the folder if needed and writes size zero bytes, so the file's length is exactly
        // size.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void eachPreferenceShowsItsSizeAndClears() throws Exception {
        File wallpaperDir = new File(Environment.getExternalStorageDirectory(), "IconPacks/Plane/Wallpapers");
        File saved = write(wallpaperDir, "Lake.png", 5000);
        File cached = write(app.getCacheDir(), "thumb", 3000);
        long cacheSize = ThemeApp.getCacheSize();
        // The check is at least 3000 rather than equal, because the cache directory may already
        // hold other files.
        assertTrue(cacheSize >= 3000);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        Preference cache = fragment.findPreference("clear_cache");
        Preference wallpapers = fragment.findPreference("clear_wallpapers");
        assertEquals(Formatter.formatShortFileSize(activity, cacheSize), cache.getSummary());
        assertEquals(Formatter.formatShortFileSize(activity, 5000), wallpapers.getSummary());

        // Calls the click listener directly, so the summary it shows afterwards was refreshed by
        // the listener itself.
        cache.getOnPreferenceClickListener().onPreferenceClick(cache);
        assertFalse(cached.exists());
        assertEquals(Formatter.formatShortFileSize(activity, ThemeApp.getCacheSize()), cache.getSummary());
        wallpapers.getOnPreferenceClickListener().onPreferenceClick(wallpapers);
        assertFalse(saved.exists());
        // After clearing, the wallpaper summary shows the formatted size of zero bytes.
        assertEquals(Formatter.formatShortFileSize(activity, 0), wallpapers.getSummary());

        // The up (home) menu item finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
