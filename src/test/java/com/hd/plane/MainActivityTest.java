/*
 * Covers MainActivity's screens and navigation, and holds two helpers that the other test classes
 * import. select fires a drawer menu item and lets the main looper settle. shown returns the
 * fragment in the fragment container, so tests identify screens by fragment type. Activities go
 * through Robolectric's full lifecycle followed by a looper idle, because dialogs and fragment
 * swaps are posted rather than done at once. The navigation state checked here covers the toolbar
 * title, the checked drawer item, fab visibility and the toolbar's scroll flags.
 */
package com.hd.plane;

import static com.hd.plane.TestSupport.idle;
import static com.hd.plane.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.plane.fragment.AboutFrag;
import com.hd.plane.fragment.ContactFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The main screen: the first-run changelog, home, contact, back, settings, rate and share. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static MainActivity select(MainActivity activity, int itemId) {
        // Runs the item's action as a drawer tap would, then idles so the fragment transaction
        // commits before the caller reads it.
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        // Only the fragment in fragment_container counts as the screen being shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void firstRunShowsTheChangelogOnce() throws Exception {
        start();
        final MaterialDialog changelog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(changelog.isShowing());
        WebView webView = (WebView) changelog.getCustomView().findViewById(R.id.webview);
        // The changelog dialog's WebView loads the light changelog asset.
        assertEquals("file:///android_asset/changelog_light.html", shadowOf(webView).getLastLoadedUrl());
        final GridView grid = (GridView) changelog.getCustomView().findViewById(R.id.icon_grid);
        // The dialog's icon grid is filled asynchronously, so the test waits for its adapter.
        waitFor(() -> grid.getAdapter() != null);
        // The grid has one entry per name in icon_pack_new, starting with the first icon's
        // drawable id.
        assertEquals(app.getResources().getStringArray(R.array.icon_pack_new).length, grid.getAdapter().getCount());
        assertEquals(R.drawable.chrome, grid.getAdapter().getItem(0));

        ShadowDialog.reset();
        // A second start sees the changelog already marked as shown and opens no dialog.
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeShowsAboutWithItsLinksAndPinnedToolbar() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof AboutFrag);
        assertEquals("Home", activity.actionBar.getTitle());
        // Home hides the request fab and clears the toolbar's scroll flags, which pins the
        // toolbar.
        assertEquals(View.GONE, activity.requestFab.getVisibility());
        assertEquals(0, ((AppBarLayout.LayoutParams) activity.toolbar.getLayoutParams()).getScrollFlags());
        activity.findViewById(R.id.visitbigdxblog).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.gplusbigdx).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://plus.google.com/"));
        // The logged hits include a screen view for AboutFrag, a screen view for MainActivity and
        // the click event for the author link.
        String hits = ShadowLog.getLogsForTag("Analytics").toString();
        assertTrue(hits.contains("&cd=AboutFrag") && hits.contains("&el=gplus_author") && hits.contains("&cd=MainActivity"));
    }

    @Test
    public void contactSendsTheTypedTextAndOpensTheLinks() {
        MainActivity activity = select(start(), R.id.navigation_sub_contact);
        assertTrue(shown(activity) instanceof ContactFrag);
        assertEquals(app.getString(R.string.drawer_social), activity.actionBar.getTitle());
        assertEquals(View.VISIBLE, activity.contactFab.getVisibility());

        android.widget.EditText text = (android.widget.EditText) activity.findViewById(R.id.editText);
        text.setText("More icons please");
        activity.findViewById(R.id.button).performClick();
        // Send starts a chooser whose wrapped intent carries the typed text and the app's address,
        // then clears the field.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("More icons please", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(new String[]{app.getString(R.string.app_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("", text.getText().toString());
        // Sending again with the cleared field sends empty text rather than failing.
        activity.findViewById(R.id.button).performClick();
        mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The contact fab sends as Send does.
        text.setText("From the fab");
        activity.contactFab.performClick();
        mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("From the fab", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("", text.getText().toString());

        // The two arrays pair by index: button i must open the URL held in string i.
        int[] buttons = {R.id.website, R.id.gplus, R.id.twitter, R.id.facebook};
        int[] urls = {R.string.app_website, R.string.app_gplus, R.string.app_twitter, R.string.app_facebook};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(app.getString(urls[i]), shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void backReturnsHomeAndRecreateKeepsTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = select(controller.get(), R.id.navigation_icons);
        assertEquals(app.getString(R.string.drawer_icons), activity.actionBar.getTitle());
        // The icons screen makes the toolbar scroll away and re-enter, unlike home.
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS,
                ((AppBarLayout.LayoutParams) activity.toolbar.getLayoutParams()).getScrollFlags());

        // recreate returns a new activity instance. The title, the checked item 3 and
        // toolbarScrollable must come back from saved state.
        activity = controller.recreate().get();
        idle();
        assertEquals(app.getString(R.string.drawer_icons), activity.actionBar.getTitle());
        assertTrue(activity.navigationView.getMenu().getItem(3).isChecked());
        assertTrue(activity.toolbarScrollable);

        // Back from any screen other than home returns home and checks item 0, rather than
        // closing.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof AboutFrag);
        assertEquals("Home", activity.actionBar.getTitle());
        assertTrue(activity.navigationView.getMenu().getItem(0).isChecked());
        // With the drawer open, back on home only closes the drawer.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.drawerLayout.closeDrawer(GravityCompat.START, false);
        // Back on home with the drawer closed finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsRateAndShareLeaveHomeChecked() {
        MainActivity activity = select(start(), R.id.navigation_sub_settings);
        // Settings starts SettingsActivity without changing which drawer item is checked.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.navigation_home).isChecked());

        select(activity, R.id.navigation_sub_share);
        // Share starts a chooser wrapping a text that contains the app's store details path.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.hd.plane"));

        select(activity, R.id.navigation_sub_rate);
        assertEquals("https://play.google.com/store/apps/details?id=com.hd.plane", shadowOf(activity).getNextStartedActivity().getDataString());
        // With no store app, the snackbar tells so.
        shadowOf(app).checkActivities(true);
        select(activity, R.id.navigation_sub_rate);
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(app.getString(R.string.playstore), snackbar.getText().toString());
    }
}
