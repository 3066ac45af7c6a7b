/*
 * Checks the launcher list in MainActivity and the per-launcher ApplyActivity. A launcher counts
 * as installed when a package of that name is registered with the shadow package manager, so each
 * test installs what it needs before starting an activity. ApplyActivity receives the launcher's
 * display name and an installed flag as extras, the same two extras the list sends on a tap. Its
 * first fab either fires the launcher's own apply intent, opens a store page or shows a dialog.
 */
package com.hd.plane;

import static com.hd.plane.MainActivityTest.select;
import static com.hd.plane.MainActivityTest.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.plane.adapters.cards.CardAdapter;
import com.hd.plane.fragment.LauncherFragment;
import com.hd.plane.fragment.LauncherSetupFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The launcher list and the apply screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ApplyActivity apply(int title, boolean installed) {
        // Builds ApplyActivity as the list would: the title resource is resolved to the display
        // string that the list puts into extra_name.
        Intent intent = new Intent(app, ApplyActivity.class)
                .putExtra("extra_name", app.getString(title)).putExtra("extra_installed", installed);
        return Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
    }

    private static CardAdapter cards(ApplyActivity activity) {
        // The cards live in the activity's RecyclerView, and the cast assumes its adapter is a
        // CardAdapter.
        return (CardAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the package with the shadow package manager is what makes the list mark that
        // launcher as installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void listShowsEachLauncherAndOpensItsApplyScreen() {
        install("com.teslacoilsw.launcher");
        MainActivity activity = select(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.navigation_apply);
        assertTrue(shown(activity) instanceof LauncherFragment);
        assertEquals(app.getString(R.string.drawer_launcher), activity.actionBar.getTitle());
        AbsListView list = (AbsListView) shown(activity).getView().findViewById(R.id.launcher_list);
        String[] titles = app.getResources().getStringArray(R.array.launcher_titles);
        assertEquals(titles.length, list.getAdapter().getCount());
        // Finds the row by its title, so the test does not depend on the order of the titles
        // array.
        int nova = java.util.Arrays.asList(titles).indexOf(app.getString(R.string.launcher_nova));
        // Binds that row's view straight from the adapter to read its status text.
        TextView status = (TextView) list.getAdapter().getView(nova, null, list).findViewById(R.id.launcher_status);
        assertEquals(app.getString(R.string.installed), status.getText().toString());

        // Tapping the row starts ApplyActivity with the name and the installed flag as extras.
        list.performItemClick(null, nova, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(app.getString(R.string.launcher_nova), open.getStringExtra("extra_name"));
        assertTrue(open.getBooleanExtra("extra_installed", false));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletsGetTheSetupLayout() {
        MainActivity activity = select(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.navigation_apply);
        assertTrue(shown(activity) instanceof LauncherSetupFragment);
        assertTrue(shown(activity).getView().findViewById(R.id.launcher_list) instanceof GridView);
    }

    @Test
    public void installedLauncherGetsItsApplyIntent() {
        install("com.teslacoilsw.launcher");
        ApplyActivity activity = apply(R.string.launcher_nova, true);
        // An installed launcher gets five cards: the first says it is installed and the last
        // carries the fifth card title.
        assertEquals(5, cards(activity).getItemCount());
        assertEquals(app.getString(R.string.launcher_installed), cards(activity).items.get(0).title);
        assertEquals(app.getString(R.string.launcher_card_title5), cards(activity).items.get(4).title);
        // The backdrop colour comes from that launcher's colour resource.
        assertEquals(app.getColor(R.color.Nova), ((ColorDrawable) activity.backdrop.getBackground()).getColor());

        // On an installed launcher, fab1 sends that launcher's apply-theme action with this
        // package as the theme extra.
        activity.findViewById(R.id.fab1).performClick();
        Intent applyIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", applyIntent.getAction());
        assertEquals("com.hd.plane", applyIntent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
    }

    @Test
    public void missingLauncherOpensItsStorePage() {
        ApplyActivity activity = apply(R.string.launcher_apex, false);
        assertEquals(app.getString(R.string.launcher_notinstalled), cards(activity).items.get(0).title);
        activity.findViewById(R.id.fab1).performClick();
        // Without the package, fab1 opens the store page for the launcher's package id.
        assertEquals("https://play.google.com/store/apps/details?id=com.anddoes.launcher", shadowOf(activity).getNextStartedActivity().getDataString());
        boolean sent = false;
        // Analytics hits are logged under the Analytics tag. A Download event labelled with the
        // launcher's name must be among them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
            sent |= item.msg.contains("&ec=Download") && item.msg.contains("&el=" + app.getString(R.string.launcher_apex));
        assertTrue(sent);
    }

    @Test
    public void missingCm12ShowsWhyInsteadOfTheStore() {
        ApplyActivity activity = apply(R.string.launcher_cm12, false);
        // For this launcher, a missing install shows a not-available dialog and starts nothing.
        activity.findViewById(R.id.fab1).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.launcher_na), dialog.getTitleView().getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
