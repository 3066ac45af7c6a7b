/*
 * Hosts the main screen, a navigation drawer that swaps full-screen fragments in one container,
 * and keeps the title, checked drawer item, toolbar scroll mode and floating buttons in step with
 * whichever fragment is shown. Drawer clicks and incoming intents both go through replaceFragment
 * or replaceFragmentWithoutStack, and these record the drawer index and scroll mode that
 * onSaveInstanceState writes out and onRestoreInstanceState reapplies. Wallpaper and icon screens
 * read static data (WallpaperData.wallpapers, IconLoad docks); when that data is missing, a
 * loading screen is shown and checked again 3000 ms later. IconSession.active marks an icon-picker
 * session, so a chosen search result is returned to the caller instead of shown in a dialog.
 */
package com.hd.plane;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.hd.plane.core.IconLoad;
import com.hd.plane.core.IntentUtil;
import com.hd.plane.core.icon.IconSession;
import com.hd.plane.data.model.WallpaperItem;
import com.hd.plane.core.wallpaper.WallpaperData;
import com.hd.plane.util.booleans.WallpaperBoolean;
import com.hd.plane.core.wallpaper.NetworkUtil;
import com.hd.plane.dialog.IconDialogFragment;
import com.hd.plane.dialog.adapter.AsyncTaskIconsNew;
import com.hd.plane.fragment.ContactFrag;
import com.hd.plane.fragment.AboutFrag;
import com.hd.plane.fragment.IconRequestFragment;
import com.hd.plane.fragment.IconsFragment;
import com.hd.plane.fragment.LauncherFragment;
import com.hd.plane.fragment.LauncherSetupFragment;
import com.hd.plane.fragment.LoadingFragment;
import com.hd.plane.fragment.RetryFragment;
import com.hd.plane.fragment.WallpaperFragment;
import com.hd.plane.util.DeviceUtil;
import com.hd.plane.util.PreferenceUtil;
import com.hd.plane.util.ThemeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity implements
        IconRequestFragment.Callbacks {

    /**
     * Sent to the analytics tracker as this screen's name.
     */
    private final String tag = "MainActivity";
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    /**
     * Filled from WallpaperData.wallpapers just before the wallpaper screen is shown.
     */
    public ArrayList<WallpaperItem> wallpapers;
    /**
     * Static, so it survives screen swaps; it is also written to and read from the saved state
     * under listCacheKey.
     */
    public static WallpaperItem selectedWallpaper;
    /**
     * Set near the end of onCreate; the no-connection check and dialog use it as their context.
     */
    public static Activity activity;
    public Toolbar toolbar;
    /**
     * Position of the checked item in the drawer menu: 0 home, 1 launcher, 2 wallpaper, 3 icons, 4
     * request, and 99 for screens with no drawer item (retry, contact), which restore leaves
     * unchecked.
     */
    int selectedMenuIndex;
    private ProgressBar progressSpinner;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private final String listCacheKey = "list_cache";
    /**
     * Created with the activity on the main thread, so the delayed loading runnables run there and
     * may touch views.
     */
    private Handler handler = new Handler();
    private String stateSelectedKey = "state_selected", stateSelectedTitleKey = "state_selected_title", stateSelectedCollapseKey = "state_selected_collapse";
    public ActionBar actionBar;
    /**
     * True when the toolbar should scroll away with content; it is saved and restored so the
     * scroll flags can be put back after recreation.
     */
    boolean toolbarScrollable;
    FloatingActionButton requestFab;
    FloatingActionButton contactFab;
    CoordinatorLayout coordinatorLayout;
    AppBarLayout appBarLayout;

    /**
     * Puts the drawer index back to home before leaving for another activity, so a later state
     * save does not point at the item that launched it. The return value is always 0.
     */
    static int resetSelectedMenuIndex(MainActivity activity) {
        activity.selectedMenuIndex = 0;
        return 0;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be applied before super.onCreate and setContentView so the inflated views
        // use it; a themetype other than 0 or 1 applies only the base theme.
        if (this.getResources().getInteger(R.integer.themetype) == 0) {
            ThemeUtil.applyTheme(this, 0);
        } else if (this.getResources().getInteger(R.integer.themetype) == 1) {
            ThemeUtil.applyTheme(this, 1);
        }
        ThemeUtil.applyBaseTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Tags the analytics tracker with this screen.
        Tracker.getInstance().getTracker(Tracker.TrackerTarget.APP).set("&cd", tag);

        // Setting the toolbar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.app_ic_drawer_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // On API 19 and below, the status bar is made translucent and tinted with the primary
        // color so it matches the toolbar.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            WindowManager.LayoutParams winParams = w.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            w.setAttributes(winParams);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.primary);
        }

        // Set up the drawer and related.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        // Checked items match the first state set and get the primary color; every other item
        // falls to the empty state set and gets the secondary text color, whose light or dark
        // variant is chosen by theme mode.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        int[] colors = ThemeUtil.getThemeMode(this) == 1 ? new int[]{
                getResources().getColor(R.color.primary), //translucent color
                getResources().getColor(R.color.mat_text_secondary_light),//Inactive color
        } : new int[]{
                getResources().getColor(R.color.primary), //translucent color
                getResources().getColor(R.color.mat_text_secondary_dark),//Inactive color
        };
        ColorStateList csl = new ColorStateList(states, colors);

        navigationView.setItemTextColor(csl);
        navigationView.setItemIconTintList(csl);

        // A final copy is kept so the anonymous listener can re-check the home item.
        final NavigationView navigation = navigationView;

        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                boolean handled = false;

                // The drawer is closed for every selection, including ones that open another
                // activity.
                if (drawerLayout.isDrawerOpen(GravityCompat.START))
                    drawerLayout.closeDrawers();

                switch (menuItem.getItemId()) {
                    case R.id.navigation_home: {
                        menuItem.setChecked(true);
                        replaceFragment(new AboutFrag(), "home", false, 0, getString(R.string.drawer_home));
                        handled = true;
                        break;
                    }
                    case R.id.navigation_request: {
                        menuItem.setChecked(true);
                        replaceFragment(new IconRequestFragment(), "icon_request", true, 4, getString(R.string.drawer_request));
                        handled = true;
                        break;
                    }
                    case R.id.navigation_icons: {
                        menuItem.setChecked(true);
                        replaceFragment(new IconsFragment(), "icons", true, 3, getString(R.string.drawer_icons));
                        handled = true;
                        break;
                    }
                    case R.id.navigation_wallpaper: {

                        // With no connection, only a dialog is shown: the current screen and
                        // checked item stay as they are.
                        if (!NetworkUtil.isConnected(activity)) {
                            showNoConnectionDialog();
                            handled = true;
                            break;
                        }

                        // A null list means the wallpapers are not loaded yet, so the retry screen
                        // is shown with index 99 and no drawer item is checked.
                        if (WallpaperData.wallpapers == null) {
                            replaceFragment(new RetryFragment(), "retry", false, 99, getString(R.string.retry));
                            handled = true;
                            break;
                        }

                        menuItem.setChecked(true);
                        Fragment wallpaperFragment = new WallpaperFragment();
                        Bundle args = new Bundle();
                        wallpapers = WallpaperData.wallpapers;
                        // The first wallpaper's data seeds the fragment; it is also kept in
                        // selectedWallpaper so it can be saved across recreation.
                        selectedWallpaper = wallpapers.get(0);
                        args.putSerializable("WallpaperFrag_data", selectedWallpaper.data);
                        wallpaperFragment.setArguments(args);
                        replaceFragment(wallpaperFragment, "wallpaper", true, 2, getString(R.string.drawer_wallpaper));
                        handled = true;

                        break;
                    }
                    case R.id.navigation_apply: {
                        menuItem.setChecked(true);
                        // Tablets get the setup screen and phones the launcher list, both under
                        // the same tag, title and index 1.
                        if (DeviceUtil.isTablet(MainActivity.this)) {
                            replaceFragment(new LauncherSetupFragment(), "launcher", true, 1, getString(R.string.drawer_launcher));
                        } else {
                            replaceFragment(new LauncherFragment(), "launcher", true, 1, getString(R.string.drawer_launcher));
                        }
                        handled = true;
                        break;
                    }

                    case R.id.navigation_sub_contact: {
                        replaceFragment(new ContactFrag(), "contact", false, 99, getString(R.string.drawer_social));
                        handled = true;
                        break;
                    }

                    case R.id.navigation_sub_settings: {
                        // Settings, rate and share leave this activity, so the drawer check and
                        // index go back to home first.
                        MainActivity.resetSelectedMenuIndex(MainActivity.this);
                        navigation.setCheckedItem(R.id.navigation_home);
                        Intent settingIntent = new Intent(MainActivity.this, SettingsActivity.class);
                        startActivity(settingIntent);
                        handled = true;
                        break;
                    }

                    case R.id.navigation_sub_rate: {
                        MainActivity.resetSelectedMenuIndex(MainActivity.this);
                        navigation.setCheckedItem(R.id.navigation_home);
                        final Intent intent = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName()));
                        // Without an app to handle the store link, ActivityNotFoundException is
                        // caught and a short snackbar is shown instead.
                        try {
                            MainActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Snackbar.make(findViewById(android.R.id.content), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                        }
                        handled = true;
                        break;
                    }

                    case R.id.navigation_sub_share: {
                        MainActivity.resetSelectedMenuIndex(MainActivity.this);
                        navigation.setCheckedItem(R.id.navigation_home);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "Check out " + getString(R.string.app_name) + " on Google Play Store https://play.google.com/store/apps/details?id=" + getPackageName();
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share to..."));
                        handled = true;
                    }
                }
                return handled;
            }

            public void citrus() {}
        });

        progressSpinner = (ProgressBar) findViewById(R.id.base_progressSpinner);
        requestFab = (FloatingActionButton) findViewById(R.id.fab_request);
        contactFab = (FloatingActionButton) findViewById(R.id.fab_contact);
        this.coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        this.appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        toolbarScrollable = false;
        activity = this;

        // A fresh start shows home with a fixed toolbar. On recreation the fragment manager puts
        // back the earlier fragment, and only the wallpaper and index are read here; the title,
        // fabs and scroll flags follow in onRestoreInstanceState.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, new AboutFrag(), "home")
                    .commit();

            actionBar.setTitle(getString(R.string.drawer_home));
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            params.setScrollFlags(0);

            // The stored version is read from preferences named by the theme title string; only
            // when it reads 0 are the image caches cleared and the changelog dialog shown.
            int oldVersion = PreferenceUtil.getStoredVersion(this, getSharedPreferences(getResources().getString(R.string.theme_title), Context.MODE_PRIVATE));
            if (oldVersion == 0) {
                ImageLoader imageCache = ImageLoader.getInstance();
                imageCache.clearMemoryCache();
                imageCache.clearDiskCache();
                @SuppressWarnings("deprecation")
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                        .title(R.string.changelog)
                        .customView(R.layout.dialog_changelog, false)
                        .positiveText(getResources().getString(R.string.close))
                        .theme(getDialogTheme());
                MaterialDialog dialog = builder.build();
                WebView webView = (WebView) dialog.getCustomView().findViewById(R.id.webview);
                webView.getSettings();
                // Theme index 0 loads the light changelog page and any other index the dark one.
                int theme = ThemeUtil.getThemeIndex(this);

                webView.setBackgroundColor(getResources().getColor(R.color.transparent));
                if (theme == 0) {
                    webView.loadUrl("file:///android_asset/changelog_light.html");
                } else {
                    webView.loadUrl("file:///android_asset/changelog_dark.html");
                }

                GridView gridView = (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
                gridView.setNumColumns(this.getResources().getInteger(R.integer.column_count_icon_dialog));
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                // The icon grid in the changelog is filled by an async task; it is given this
                // activity before execute so it has a context while it runs.
                @SuppressWarnings("deprecation")
                AsyncTaskIconsNew iconGrid = new AsyncTaskIconsNew(gridView);
                iconGrid.updateActivity(this);
                iconGrid.execute();
                dialog.show();
            }
        } else {
            selectedWallpaper = (WallpaperItem) savedInstanceState.get(listCacheKey);
            selectedMenuIndex = savedInstanceState.getInt(stateSelectedKey);
        }

        // A launching intent carrying LICENSED = 1 gets a long toast; any other value or a missing
        // extra (default 0) shows nothing.
        if (getIntent().getIntExtra("LICENSED", 0) == 1) {
            Toast.makeText(this, getString(R.string.licensed), Toast.LENGTH_LONG).show();
        }
        // The launching intent goes through the same handling as later intents delivered to
        // onNewIntent.
        handleIntent(getIntent());
    }

    @Override
    public void onStart() {
        // Every start, including a return from the background, sends one "open" event.
        super.onStart();
        //GA Measure App Starts
        Tracker.getInstance().getTracker(Tracker.TrackerTarget.APP)
                .send(new HitBuilders.EventBuilder("UX", "open").setLabel("MainActivity").build());
    }

    /**
     * Saves the selected wallpaper (if any), the title, the selected menu index and the toolbar scroll state.
     *
     * @param savedInstanceState Base bundle object.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        if (selectedWallpaper != null) {
            savedInstanceState.putSerializable(listCacheKey, selectedWallpaper);
        }
        // The title is saved as plain text because restore uses it both as the title and to choose
        // which fabs show.
        savedInstanceState.putString(stateSelectedTitleKey, String.valueOf(actionBar.getTitle()));
        savedInstanceState.putInt(stateSelectedKey, selectedMenuIndex);
        savedInstanceState.putBoolean(stateSelectedCollapseKey, toolbarScrollable);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedMenuIndex = savedInstanceState.getInt(stateSelectedKey, 0);
        // Fallbacks apply only when a key is missing: index 0 and title "Home".
        actionBar.setTitle(savedInstanceState.getString(stateSelectedTitleKey, "Home"));
        updateFabVisibility(savedInstanceState.getString(stateSelectedTitleKey, "Home"));
        Menu menu = navigationView.getMenu();
        // 99 marks screens with no drawer item, so no item is checked for it.
        if (selectedMenuIndex != 99) {
            menu.getItem(selectedMenuIndex).setChecked(true);
        }
        toolbarScrollable = savedInstanceState.getBoolean(stateSelectedCollapseKey);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Scroll flags are set directly here, the same way replaceFragment sets them, because the
        // restored fragment did not go through it.
        if (toolbarScrollable) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        } else {
            params.setScrollFlags(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Read once, so a press that closes the drawer on home does not also leave the activity.
        boolean drawerOpen = drawerLayout.isDrawerOpen(GravityCompat.START);
        if (drawerOpen) {
            drawerLayout.closeDrawers();
        }

        // Any title other than "Home" (ignoring case) returns to home first. Only on home, with
        // the drawer closed, does back fall through to the default behaviour.
        if (!actionBar.getTitle().toString().equalsIgnoreCase("Home")) {
            replaceFragment(new AboutFrag(), "home", false, 0, getString(R.string.drawer_home));
            // Item 0 is checked to match index 0 set by replaceFragment.
            navigationView.getMenu().getItem(0).setChecked(true);
        } else if (!drawerOpen) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Order matters: toolbarScrollable is recorded before commit so it matches the screen, then
     * the app bar is flung open and its scroll flags set, and last the index, title and fabs are
     * updated. A transaction exception does not stop the later steps.
     */
    public final void replaceFragment(Fragment fragment, String tag, boolean isAppBarVisible, int selectedFragmentNav, String actionBarTitle) {
        // Replaces the current fragment and updates the app bar, title and fabs.
        FragmentManager fmngr = super.getSupportFragmentManager();
        FragmentTransaction transaction = fmngr.beginTransaction();
        toolbarScrollable = isAppBarVisible;
        transaction.replace(R.id.fragment_container, fragment, tag);
        // Any exception from the transaction is reported and dropped, so the title, index and fabs
        // are still updated below. The retry screen's delayed runnable may call this once the
        // state is saved, so the screen is replaced even then.
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // Fling the app bar open.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // The toolbar's parent is an AppBarLayout, so its layout params carry the scroll flags;
        // the app bar's own params carry the behavior used for the fling.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        behavior.onNestedFling(coordinatorLayout, appBarLayout, null, 0, -1000, true);

        // Scrollable screens let the toolbar hide on scroll and reappear on any upward scroll;
        // flags 0 pin it.
        if (isAppBarVisible) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        } else {
            params.setScrollFlags(0);
        }

        selectedMenuIndex = selectedFragmentNav;
        actionBar.setTitle(actionBarTitle);
        updateFabVisibility(actionBarTitle);
    }

    // Replaces the current fragment without touching the app bar's scroll state.
    public final void replaceFragmentWithoutStack(Fragment fragment, String tag, boolean isAppBarVisible, int selectedFragmentNav, String actionBarTitle) {
        // Used for the intent-driven loading, retry, wallpaper and icon screens; toolbarScrollable
        // is still recorded so a later save and restore apply the matching scroll flags.
        FragmentManager fmngr = super.getSupportFragmentManager();
        FragmentTransaction transaction = fmngr.beginTransaction();
        toolbarScrollable = isAppBarVisible;
        // Explicitly disallowed so nothing later can add this transaction to the back stack; back
        // handling goes through onBackPressed instead.
        transaction.disallowAddToBackStack();
        transaction.replace(R.id.fragment_container, fragment, tag);
        // The delayed loading runnables call this after 3000 ms, when the state may already be
        // saved, so the screen is replaced even then.
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception ignore) {

        }
        selectedMenuIndex = selectedFragmentNav;
        actionBar.setTitle(actionBarTitle);
        updateFabVisibility(actionBarTitle);
    }

    /**
     * Chosen by comparing the title with string resources, so a screen's fabs follow its title.
     * The request title hides only the contact fab and leaves the request fab as it was; titles
     * not listed, such as "Loading" or the retry title, hide both.
     */
    private void updateFabVisibility(String actionBarTitle) {
        if (actionBarTitle.equals(getString(R.string.drawer_home))) {
            requestFab.setVisibility(View.GONE);
            contactFab.setVisibility(View.GONE);
        } else if (actionBarTitle.equals(getString(R.string.drawer_request))) {
            contactFab.setVisibility(View.GONE);
        } else if (actionBarTitle.equals(getString(R.string.drawer_social))) {
            requestFab.setVisibility(View.GONE);
            contactFab.setVisibility(View.VISIBLE);
            contactFab.setImageResource(R.drawable.contact_fab_icon);
        } else {
            requestFab.setVisibility(View.GONE);
            contactFab.setVisibility(View.GONE);
        }
    }

    /**
     * The positive button only dismisses the dialog; the calling code has already stopped what it
     * was doing.
     */
    final void showNoConnectionDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(getString(R.string.noconnection))
                .content(getString(R.string.noconnection_msg))
                .positiveText(R.string.okay)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public final void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    public void citrus() {}
                })
                .theme(getDialogTheme());
        MaterialDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Theme mode 0 gives light dialogs and any other mode dark ones.
     */
    private Theme getDialogTheme() {
        return ThemeUtil.getThemeMode(this) == 0 ?
                Theme.LIGHT : Theme.DARK;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs the shared handling for intents delivered to an existing instance.
        handleIntent(intent);
    }

    /**
     * A VIEW intent is a clicked search result; SET_WALLPAPER opens wallpapers; GET_CONTENT, PICK
     * and the launcher pick actions start an icon-picker session. The session flag is read in the
     * VIEW branch before it may be reset below.
     */
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // The intent's data URI is queried for the clicked result's row; its suggest_icon_1
            // column holds the drawable id.
            Cursor c = managedQuery(intent.getData(), null, null, null, null);
            // In a picker session, the chosen icon goes straight back to the caller through
            // IntentUtil.endWithIcon, and a null cursor does nothing.
            if (IconSession.active) {
                if (c != null) { // user clicked an icon in search results
                    c.moveToFirst();
                    Integer icon = c.getInt(c.getColumnIndexOrThrow("suggest_icon_1")); // gets the R.drawable.<id> for the icon
                    IntentUtil.endWithIcon(this, icon);
                }
            } else {
                // Outside a session, the result is shown in a dialog with its name and icon; a
                // null cursor, missing column or failed lookup throws into the catch and shows a
                // snackbar instead.
                try { // user clicked search suggestion
                    c.moveToFirst();
                    Integer icon = c.getInt(c.getColumnIndexOrThrow("suggest_icon_1")); // gets the R.drawable.<id> for the icon
                    String nice_name = c.getString(c.getColumnIndex("suggest_text_1")); // gets the nice name of the icon

                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                            .customView(R.layout.dialog_icon, false)
                            .theme(getDialogTheme())
                            .positiveText(R.string.close)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public final void onPositive(MaterialDialog dialog) {
                                    dialog.dismiss();
                                }

                                public void citrus() {}
                            });

                    //Init
                    MaterialDialog dialog = builder.build();
                    //Parsing
                    View dialogView = dialog.getCustomView();
                    TextView nameTextView = (TextView) dialogView.findViewById(R.id.icon_name);
                    ImageView theIcon = (ImageView) dialogView.findViewById(R.id.icon);

                    nameTextView.setText(nice_name);
                    theIcon.setImageResource(icon);

                    //Show dialog
                    dialog.show();
                } catch (Exception e) { // the icon could not be looked up
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.icon_dialog_not_found), Snackbar.LENGTH_LONG).show();
                }
            }
        }

        // Cleared on every intent; only a successful SET_WALLPAPER load sets it again.
        WallpaperBoolean.setWallpaperAction(false);
        // Any intent but a search ends an earlier picker session; a picker request below starts a new one.
        if (!Intent.ACTION_VIEW.equals(action) && !Intent.ACTION_SEARCH.equals(action))
            IconSession.setActive(false);
        // The action is compared ignoring case; with no connection, only the dialog is shown and
        // nothing is scheduled.
        if (action != null && action.equalsIgnoreCase("android.intent.action.SET_WALLPAPER")) {
            if (!NetworkUtil.isConnected(this)) {
                showNoConnectionDialog();
            } else {
                replaceFragmentWithoutStack(new LoadingFragment(), "loading", false, 0, "Loading");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 3000 ms, a still-null list shows the retry screen with the spinner
                        // hidden; otherwise the first wallpaper is shown and the drawer item at
                        // the recorded index (2) is checked.
                        if (WallpaperData.wallpapers == null) {
                            progressSpinner.setVisibility(View.INVISIBLE);
                            replaceFragmentWithoutStack(new RetryFragment(), "retry", false, 0, getString(R.string.retry));
                        } else {
                            WallpaperBoolean.setWallpaperAction(true);
                            Fragment wallpaperFragment = new WallpaperFragment();
                            Bundle args = new Bundle();
                            wallpapers = WallpaperData.wallpapers;
                            selectedWallpaper = wallpapers.get(0);
                            args.putSerializable("WallpaperFrag_data", selectedWallpaper.data);
                            wallpaperFragment.setArguments(args);
                            replaceFragmentWithoutStack(wallpaperFragment, "wallpaper", true, 2, getString(R.string.drawer_wallpaper));
                            // Checked after replaceFragmentWithoutStack because that call is what
                            // sets selectedMenuIndex.
                            navigationView.getMenu().getItem(selectedMenuIndex).setChecked(true);
                        }
                    }

                    public void citrus() {}
                }, 3000);
            }

        }

        if (action != null && (action.equalsIgnoreCase("android.intent.action.GET_CONTENT") ||
                action.equalsIgnoreCase("android.intent.action.PICK") ||
                action.equalsIgnoreCase("org.adw.launcher.icons.ACTION_PICK_ICON") ||
                action.equalsIgnoreCase("com.novalauncher.THEME"))) {
            // Null docks mean the icons are not loaded, so the icons screen waits 3000 ms behind a
            // loading screen; either way IconSession is set active only once the icons screen is
            // placed.
            if (IconLoad.getDocks() == null) {
                replaceFragmentWithoutStack(new LoadingFragment(), "loading", false, 0, "Loading");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replaceFragmentWithoutStack(new IconsFragment(), "icons", true, 3, getString(R.string.drawer_icons));
                        navigationView.getMenu().getItem(selectedMenuIndex).setChecked(true);
                        IconSession.setActive(true);
                    }

                    public void citrus() {}
                }, 3000);

            } else {
                replaceFragmentWithoutStack(new IconsFragment(), "icons", true, 3, getString(R.string.drawer_icons));
                navigationView.getMenu().getItem(selectedMenuIndex).setChecked(true);
                IconSession.setActive(true);
            }
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is emptied each time it is prepared, so the toolbar shows no option items.
        menu.clear();
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The home button, shown with the drawer icon set in onCreate, opens the drawer
            // instead of navigating up.
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }

    }

    @Override
    public final void showIconDialog() {
        // Shown under the "DIALOG_ICON" tag so sendIconRequestEmail can find and dismiss it. The
        // outside-touch setting is applied only when the dialog already exists at this point.
        IconDialogFragment dialog = new IconDialogFragment();
        dialog.show(fragmentManager, "DIALOG_ICON");
        if (dialog.getDialog() != null) {
            dialog.getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void sendIconRequestEmail(StringBuilder appList) {
        IconDialogFragment dialog = (IconDialogFragment) fragmentManager.findFragmentByTag("DIALOG_ICON");
        if (dialog != null) {
            dialog.dialog.dismiss();
        }
        Intent email = new Intent(Intent.ACTION_SEND);
        Uri zipUri = Uri.parse("file://" + IconRequestFragment.outputDir + "/" + Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        String[] address = {getString(R.string.app_email)};
        email.setType("application/zip");
        email.putExtra(Intent.EXTRA_STREAM, zipUri);      // (Optional)
        email.putExtra(Intent.EXTRA_EMAIL, address);
        email.putExtra(Intent.EXTRA_SUBJECT, "Icon Request for " + getString(R.string.app_name)); // (Optional)
        email.putExtra(Intent.EXTRA_TEXT, appList.toString());  // (Optional)

        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no app able to send, the ActivityNotFoundException is logged and a long snackbar
        // replaces the chooser.
        try {
            startActivity(Intent.createChooser(email, "Send mail..."));
        } catch (ActivityNotFoundException ane) {
            //Logging the exception
            Crashlytics.getInstance().core.logException(ane);
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.system_no_email_client), Snackbar.LENGTH_LONG).show();
        }
    }

    public void citrus() {}

}
