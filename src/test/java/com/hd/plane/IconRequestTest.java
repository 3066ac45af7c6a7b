/*
 * Setup registers two launcher activities in the shadowed package manager, loads the icon
 * categories and waits for the icon task. It then opens MainActivity on the request item and takes
 * the list shown there. One test checks one app, presses the request button, and inspects the zip
 * and the mail intent built from it. The other presses the button with nothing checked and expects
 * only a snackbar.
 */
package com.hd.plane;

import static com.hd.plane.MainActivityTest.select;
import static com.hd.plane.TestSupport.idle;
import static com.hd.plane.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.plane.core.IconLoad;
import com.hd.plane.fragment.IconRequestFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipFile;

/** Icon request: the apps without an icon, zipped and mailed. */
@RunWith(RobolectricTestRunner.class)
public class IconRequestTest {
    /**
     * The installed app expected to have no icon, and so to appear in the request list.
     */
    private static final String NOTES = "org.example.notes/org.example.notes.Main";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ListView list;

    @Before
    public void installAppsAndOpenRequest() throws Exception {
        // Each component gets a MAIN/LAUNCHER filter, so the launcher query behind
        // CurrentActivities returns it.
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String component : new String[]{NOTES, "com.android.chrome/com.google.android.apps.chrome.Main"}) {
            packageManager.addActivityIfNotPresent(ComponentName.unflattenFromString(component));
            packageManager.addIntentFilterForActivity(ComponentName.unflattenFromString(component), launcher);
        }
        IconLoad.loadIconCategories(app);
        // The icon loading task must end before the activity opens, so the activity sees the
        // loaded data.
        waitFor(() -> IconLoad.aTaskIcons.getStatus() == AsyncTask.Status.FINISHED);

        activity = select(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.navigation_request);
        // Clears dialogs recorded during setup, so getLatestDialog later sees only dialogs the
        // test itself opened.
        ShadowDialog.reset();
        list = (ListView) MainActivityTest.shown(activity).getView();
    }

    private int position(String component) {
        ArrayList<String> components = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            components.add(((com.hd.plane.util.IconRequestList.App) list.getAdapter().getItem(i)).component);
        // Every lookup also checks that the second installed component is kept out of the list.
        assertFalse(components.contains("com.android.chrome/com.google.android.apps.chrome.Main"));
        return components.indexOf(component);
    }

    @Test
    public void chosenAppsAreZippedAndMailed() throws Exception {
        assertEquals(app.getString(R.string.drawer_request), activity.actionBar.getTitle());
        assertEquals(View.VISIBLE, activity.requestFab.getVisibility());
        list.setItemChecked(position(NOTES), true);
        activity.requestFab.performClick();
        // The mail step may start later than the click, so the test polls until an activity start
        // appears.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The mail intent is read from EXTRA_INTENT of the activity that was started.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        File zip = new File(IconRequestFragment.outputDir, Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        assertEquals(Uri.parse("file://" + zip), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("application/zip", mail.getType());
        assertArrayEquals(new String[]{app.getString(R.string.app_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(": " + NOTES + "\n"));
        assertTrue(IconRequestFragment.outputDir.contains("IconPacks/Plane"));
        // The progress dialog was shown, and the mail step dismissed it.
        assertEquals(app.getString(R.string.request_progress), ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        try (ZipFile entries = new ZipFile(zip)) {
            ArrayList<String> names = new ArrayList<String>();
            for (java.util.zip.ZipEntry entry : Collections.list(entries.entries()))
                names.add(entry.getName());
            // The zip holds exactly the chosen app's icon plus appfilter.xml, and nothing for
            // unchecked apps.
            assertEquals(2, names.size());
            // The icon name lowercases the component and turns "." and "/" into "_", so
            // "org.example.notes/org.example.notes.Main" gives
            // "org_example_notes_org_example_notes_main.png".
            assertTrue(names.contains("org_example_notes_org_example_notes_main.png"));
            // The "\A" delimiter makes next() return the whole entry at once.
            String appfilter = new java.util.Scanner(entries.getInputStream(entries.getEntry("appfilter.xml")), "UTF-8").useDelimiter("\\A").next();
            // The appfilter entry maps the ComponentInfo form, which IconRequestList strips, to
            // that same drawable name.
            assertTrue(appfilter.contains("component=\"ComponentInfo{" + NOTES + "}\" drawable=\"org_example_notes_org_example_notes_main\""));
        }
    }

    @Test
    public void noneChosenSendsNothing() {
        activity.requestFab.performClick();
        // Lets pending work run before checking that the click started nothing.
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no app checked, the only feedback is a snackbar with request_none's text.
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(app.getString(R.string.request_none), snackbar.getText().toString());
    }
}
