/*
 * Robolectric tests of the state after the application has started: its services and libraries,
 * the icon search database, and the static icon lists that IconLoad fills from string arrays of
 * drawable names. The lists and the database may still be filling when a test begins, so the tests
 * poll with waitFor before asserting.
 */
package com.hd.plane;

import static com.hd.plane.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.crashlytics.android.Crashlytics;
import com.hd.plane.core.IconDatabase;
import com.hd.plane.core.IconLoad;
import com.hd.plane.core.IconLoadHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** ThemeApp.onCreate on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Maps each name in the array to its drawable id; an unknown name maps to 0, which the last
     * assertion of the list test catches for the new icons.
     */
    private ArrayList<Integer> drawables(int array) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (String name : app.getResources().getStringArray(array))
            ids.add(app.getResources().getIdentifier("drawable/" + name, null, app.getPackageName()));
        return ids;
    }

    @Test
    public void startStartsTheKitsTheMuzeiSourceAndTheImageLoader() {
        assertNotNull(Crashlytics.getInstance());
        assertNotNull(Tracker.getInstance().getTracker(Tracker.TrackerTarget.APP));
        assertTrue(ImageLoader.getInstance().isInited());
        // The first service started during startup must be ArtSource, with a command id in its
        // Muzei extra.
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals("com.hd.plane.muzei.ArtSource", command.getComponent().getClassName());
        assertEquals(1001, command.getIntExtra("com.google.android.apps.muzei.api.extra.COMMAND_ID", 0));
    }

    @Test
    public void iconTableAnswersAPrefixSearchAndAnIdSearch() throws Exception {
        final IconDatabase database = new IconDatabase(app);
        final String[] columns = {IconDatabase.KEY_WORD, IconDatabase.KEY_ICON};
        // Polls until the prefix "cal" finds exactly two rows, since the table may still be
        // filling.
        waitFor(() -> database.getWordMatches("cal", columns) != null && database.getWordMatches("cal", columns).getCount() == 2);
        Cursor cursor = database.getWordMatches("cal", columns);
        ArrayList<String> names = new ArrayList<String>();
        // The do-while reads before it moves, so it relies on getWordMatches returning a cursor
        // already on its first row; the searchByIconId cursor is read the same way.
        do {
            names.add(cursor.getString(0));
        } while (cursor.moveToNext());
        assertTrue(names.contains("Calculator") && names.contains("Calendar"));
        // No match gives null rather than an empty cursor.
        assertNull(database.getWordMatches("zzz", columns));

        Cursor byId = IconLoadHelper.getInstance(app).searchByIconId(R.drawable.camera);
        assertEquals("Camera", byId.getString(byId.getColumnIndex(IconLoadHelper.KEY_WORD)));
    }

    @Test
    public void iconListsHoldTheDrawablesThatTheArraysName() throws Exception {
        // Non-null docks and current activities are taken as the sign that the icon lists are
        // loaded.
        waitFor(() -> IconLoad.getDocks() != null && IconLoad.getCurrentActivities() != null);
        assertEquals(drawables(R.array.icon_pack_new), IconLoad.getIconsNew());
        assertEquals(drawables(R.array.icon_pack_apps), IconLoad.getIconsApps());
        assertEquals(drawables(R.array.icon_pack_games), IconLoad.getIconsGames());
        assertEquals(drawables(R.array.icon_pack_google), IconLoad.getIconsGoogle());
        assertEquals(drawables(R.array.icon_pack_system), IconLoad.getIconsSystem());
        assertEquals(drawables(R.array.icon_pack_misc), IconLoad.getIconsMisc());
        assertEquals(drawables(R.array.dock_pack), IconLoad.getDocks());
        assertFalse(IconLoad.getIconsNew().contains(0));
    }
}
