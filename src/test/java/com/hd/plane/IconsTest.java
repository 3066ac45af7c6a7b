/*
 * Drives MainActivity under Robolectric to check the icons screen, the icon-pick flow and search
 * through the IconSearchProvider content provider. Each test waits until IconLoad's background
 * task has finished, so grid counts are compared against a complete icon list. Each test ends by
 * switching off the static IconSession flag, because a session left on would leak into the next
 * test. firstTab lets queued main-looper work run before it reaches into the IconsFragment pager.
 * rowIdOf turns a search prefix into the row id that the provider later resolves from a VIEW
 * intent.
 */
package com.hd.plane;

import static com.hd.plane.MainActivityTest.select;
import static com.hd.plane.MainActivityTest.shown;
import static com.hd.plane.TestSupport.idle;
import static com.hd.plane.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.plane.core.IconDatabase;
import com.hd.plane.core.IconLoad;
import com.hd.plane.core.icon.IconSession;
import com.hd.plane.fragment.IconsFragment;
import com.hd.plane.fragment.LoadingFragment;
import com.hd.plane.fragment.icons.fragment.Icons_base;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Icons, the icon picker and icon search. */
@RunWith(RobolectricTestRunner.class)
public class IconsTest {
    /**
     * The suggestion URI is the provider authority plus the platform's suggest-query path. Every
     * query in this class passes the typed prefix as the only selection argument.
     */
    private static final Uri SUGGEST = Uri.parse("content://com.hd.plane.IconSearchProvider/" + SearchManager.SUGGEST_URI_PATH_QUERY);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void iconsLoaded() throws Exception {
        // Polls until the static load task reports FINISHED. Without this wait, getIconsNew()
        // could still be filling and the grid-size assertion would race it.
        waitFor(() -> IconLoad.aTaskIcons.getStatus() == AsyncTask.Status.FINISHED);
    }

    @After
    public void endSession() {
        // IconSession.active is static. A picker test that left it true would make taps in a later
        // test return a result and finish instead of opening the dialog.
        IconSession.setActive(false);
    }

    private static GridView firstTab(MainActivity activity) {
        // Runs 100 ms of queued main-looper work so the pager's child fragments are attached
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        IconsFragment icons = (IconsFragment) shown(activity);
        ViewPager pager = (ViewPager) icons.getView().findViewById(R.id.pager);
        // Pins the tab count at six and checks the sixth title, so index 5 is the last page.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(app().getString(R.string.icon_section6), pager.getAdapter().getPageTitle(5));
        // Child fragment 0 is the first tab, and its root view is the GridView itself.
        Icons_base first = (Icons_base) icons.getChildFragmentManager().getFragments().get(0);
        return (GridView) first.getView();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private String rowIdOf(String prefix) {
        // Reads the intent-data-id column without calling moveToFirst, so the provider's cursor
        // must already sit on its first match.
        Cursor suggestions = app.getContentResolver().query(SUGGEST, null, " ?", new String[]{prefix}, null);
        return suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID));
    }

    @Test
    public void tappingAnIconShowsItWithItsName() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GridView grid = firstTab(select(controller.get(), R.id.navigation_icons));
        // The first tab lists exactly the icons from getIconsNew(), so grid position 0 maps to
        // that list's first entry.
        assertEquals(IconLoad.getIconsNew().size(), grid.getAdapter().getCount());
        // A null view and id 0 are enough here: the grid's click listener only needs position 0.
        grid.performItemClick(null, 0, 0);
        idle();
        // Outside a picker session, a tap opens a dialog that names the icon and shows its
        // drawable.
        assertShowsChrome(ShadowDialog.getLatestDialog());
        // Rotated, the dialog comes back with the same icon and name.
        ShadowDialog.reset();
        // Recreate runs the rotation path, so the dialog must be rebuilt from saved state. The
        // reset above makes sure the dialog checked next is the new one.
        controller.recreate();
        idle();
        assertShowsChrome(ShadowDialog.getLatestDialog());
    }

    private static void assertShowsChrome(Dialog dialog) {
        assertEquals("Chrome", ((TextView) dialog.findViewById(R.id.icon_name)).getText().toString());
        // Compares the resource id the ImageView's drawable was created from, read through the
        // Robolectric drawable shadow, rather than the pixels.
        assertEquals(R.drawable.chrome, shadowOf(((android.widget.ImageView) dialog.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickerReturnsTheTappedIcon() {
        Intent pick = new Intent("org.adw.launcher.icons.ACTION_PICK_ICON");
        // The pick-icon action must resolve to MainActivity through the manifest, which shows the
        // intent filter is declared.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, pick).setup().get();
        // Starting with a pick action turns the session on before any tap.
        assertTrue(IconSession.active);
        // Inside a session, a tap at position 1 sets the activity result and finishes, with no
        // dialog.
        firstTab(activity).performItemClick(null, 1, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        int icon = IconLoad.getIconsNew().get(1);
        // The result carries a bitmap, the resource id, this package, the full resource name and a
        // resource URI. For an id N, the data string is the package's resource URI followed by
        // "/N".
        assertNotNull((Bitmap) result.getParcelableExtra("icon"));
        assertEquals(icon, result.getIntExtra("android.intent.extra.shortcut.ICON_RESOURCE", 0));
        assertEquals("com.hd.plane", result.getStringExtra("org.adw.launcher.docks.PACKAGE_NAME"));
        assertEquals(app.getResources().getResourceName(icon), result.getStringExtra("org.adw.launcher.docks.RESOURCE_NAME"));
        assertEquals("android.resource://com.hd.plane/" + icon, result.getDataString());
        assertTrue(activity.isFinishing());

        // A later plain start (as the licence gate forwards) ends the session: a tap shows the icon.
        MainActivity plain = select(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.navigation_icons);
        // The same tap on a plain start keeps the activity open and shows the dialog, because the
        // session was cleared.
        firstTab(plain).performItemClick(null, 1, 0);
        assertFalse(plain.isFinishing());
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.icon_name));
    }

    @Test
    public void pickerWaitsThreeSecondsWhileIconsLoad() {
        // With the docks set to null, the pick intent lands on LoadingFragment first and the
        // session is still off, as the next asserts show.
        IconLoad.setDocks(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent("com.novalauncher.THEME")).setup().get();
        idle();
        assertTrue(shown(activity) instanceof LoadingFragment);
        assertFalse(IconSession.active);
        // Advancing the looper clock by three seconds fires the delayed switch. The icons screen
        // replaces the loader, the session turns on and drawer item 3 is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(activity) instanceof IconsFragment);
        assertTrue(IconSession.active);
        assertTrue(activity.navigationView.getMenu().getItem(3).isChecked());
    }

    @Test
    public void searchSuggestsByPrefixAndAChosenRowShowsTheIcon() {
        Cursor suggestions = app.getContentResolver().query(SUGGEST, null, " ?", new String[]{"Ca"}, null);
        // The prefix "Ca" matches exactly three rows in the icon database.
        assertEquals(3, suggestions.getCount());
        // The intent data column carries the row id; the icon column keeps the icon.
        Cursor gmail = new IconDatabase(app).getWordMatches("gma", new String[]{IconDatabase.KEY_ICON, SearchManager.SUGGEST_COLUMN_INTENT_DATA});
        // getWordMatches returns a cursor already on its first row, and its icon column holds the
        // drawable id.
        assertEquals(R.drawable.gmail, gmail.getInt(gmail.getColumnIndexOrThrow(IconDatabase.KEY_ICON)));
        assertEquals(rowIdOf("gma"), gmail.getString(gmail.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.reset();
        // A VIEW intent for an icons/<rowId> URI goes through onNewIntent and opens the icon
        // dialog for that row.
        Uri row = Uri.parse("content://com.hd.plane.IconSearchProvider/icons/" + rowIdOf("gma"));
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, row));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Gmail", ((TextView) dialog.getCustomView().findViewById(R.id.icon_name)).getText().toString());

        // Row 99999 matches nothing, so a snackbar shows the not-found text instead of a dialog.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.hd.plane.IconSearchProvider/icons/99999")));
        idle();
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(app.getString(R.string.icon_dialog_not_found), snackbar.getText().toString());
    }

    @Test
    public void searchInAPickerSessionReturnsTheIcon() {
        // A plain ACTION_PICK also starts a session, so the searched icon is returned as the
        // activity result and the activity finishes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_PICK)).setup().get();
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.hd.plane.IconSearchProvider/icons/" + rowIdOf("yout"))));
        assertEquals(R.drawable.youtube, shadowOf(activity).getResultIntent().getIntExtra("android.intent.extra.shortcut.ICON_RESOURCE", 0));
        assertTrue(activity.isFinishing());
    }
}
