/*
 * Shows a detail screen for one launcher, picked by the display name passed in the launching
 * intent. onCreate looks that name up in parallel resource arrays of titles, package ids, icons,
 * about texts and help texts, then fills a header image, a floating action button and a list of
 * cards from the same index. The cards are collected in the cards field and copied into a
 * CardAdapter that backs the RecyclerView. A click on the button either applies the launcher
 * through PackageUtil, shows a dialog, or opens the Play Store page for the matched package id.
 */
package com.hd.plane;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hd.plane.adapters.cards.CardAdapter;
import com.hd.plane.adapters.cards.CardItem;
import com.hd.plane.util.PackageUtil;
import com.hd.plane.util.ThemeUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

public class ApplyActivity extends AppCompatActivity {

    /**
     * Filled only by the match loop in onCreate and then copied into the adapter; it stays empty
     * if no title equals the passed name.
     */
    final ArrayList<CardItem> cards = new ArrayList<CardItem>();
    ImageView backdrop;
    /**
     * Display name from the "extra_name" extra; it is the lookup key for every resource array and
     * is also passed to PackageUtil.applyLauncher.
     */
    private String appName;
    /**
     * Package id at the matched index. It stays null until a title matches, and it is only read
     * when building the Play Store link.
     */
    private String packageName;
    /**
     * Read from the "extra_installed" extra, defaulting to false. It alone decides what a button
     * click does.
     */
    private Boolean installed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the layout is inflated
        // with the chosen theme.
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);

        Intent intent = getIntent();
        appName = intent.getStringExtra("extra_name");
        installed = intent.getBooleanExtra("extra_installed", false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow. Pressing it arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Translucent status bar with tint on KitKat and older
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Only on API 19 and below: the status bar is made translucent and
            // SystemBarTintManager tints both system bars.
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
        }

        CollapsingToolbarLayout ctl = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        ctl.setTitle(appName);

        // These arrays are indexed in parallel with titles. Each must hold an entry at every index
        // where a title can match, or the lookups below throw.
        String[] titles = getResources().getStringArray(R.array.launcher_titles);
        String[] packages = getResources().getStringArray(R.array.launcher_packages);
        String[] pages = getResources().getStringArray(R.array.launcher_about);

        String[] themeHelp1 = getResources().getStringArray(R.array.launcher_help_icons);
        String[] themeHelp2 = getResources().getStringArray(R.array.launcher_help_wallpaper);
        String[] themeHelp3 = getResources().getStringArray(R.array.launcher_help_folders);

        TypedArray icons = getResources().obtainTypedArray(R.array.launcher_icons);

        backdrop = (ImageView) findViewById(R.id.backdrop);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab1);
        // Linear scan over every title. If the name appears twice, cards are added once per match
        // and packageName ends at the last match.
        for (int i = 0; i < titles.length; i++) {
            if (appName.equals(titles[i])) {
                packageName = packages[i];

                //SET BACKDROP          ================================================================

                Resources r = getResources();

                // For a match at i = 2, the icon, packages[2], pages[2] and the three help arrays
                // at index 2 are all used. The value -1 is returned when that slot holds no
                // resource.
                int launcherIcon = icons.getResourceId(i, -1);
                backdrop.setImageResource(launcherIcon);

                // The background colour is chosen by comparing the title with each launcher name
                // string. The Pro variants of Lucid, Nine and Smart reuse their base colour, and a
                // title matching no branch keeps the layout's default background.
                if (titles[i].equals(getString(R.string.launcher_action))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Action));
                } else if (titles[i].equals(getString(R.string.launcher_adw))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.ADW));
                } else if (titles[i].equals(getString(R.string.launcher_adwex))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.ADWEX));
                } else if (titles[i].equals(getString(R.string.launcher_apex))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Apex));
                } else if (titles[i].equals(getString(R.string.launcher_atom))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Atom));
                } else if (titles[i].equals(getString(R.string.launcher_aviate))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Aviate));
                } else if (titles[i].equals(getString(R.string.launcher_cm12))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.CM12));
                } else if (titles[i].equals(getString(R.string.launcher_go))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.GO));
                } else if (titles[i].equals(getString(R.string.launcher_inspire))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Inspire));
                } else if (titles[i].equals(getString(R.string.launcher_kk))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.KK));
                } else if (titles[i].equals(getString(R.string.launcher_lucid))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Lucid));
                } else if (titles[i].equals(getString(R.string.launcher_lucidpro))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Lucid));
                } else if (titles[i].equals(getString(R.string.launcher_next))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Next));
                } else if (titles[i].equals(getString(R.string.launcher_nine))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Nine));
                } else if (titles[i].equals(getString(R.string.launcher_ninepro))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Nine));
                } else if (titles[i].equals(getString(R.string.launcher_nova))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Nova));
                } else if (titles[i].equals(getString(R.string.launcher_solo))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Solo));
                } else if (titles[i].equals(getString(R.string.launcher_smart))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Smart));
                } else if (titles[i].equals(getString(R.string.launcher_smartpro))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Smart));
                } else if (titles[i].equals(getString(R.string.launcher_themer))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Themer));
                } else if (titles[i].equals(getString(R.string.launcher_tsf))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.TSF));
                } else if (titles[i].equals(getString(R.string.launcher_unicon))) {
                    backdrop.setBackgroundColor(r.getColor(R.color.Unicon));
                }

                //TITLE                 ========================================================================

                CardItem card0;

                // The install status is checked live for this package id. It sets the button icon
                // and the first card's text.
                String packageCheck = PackageUtil.getInstallStatus(this, packages[i]);
                // The button shows an apply icon when the status string equals R.string.installed,
                // otherwise a download icon. The click handler still branches on the installed
                // extra rather than on this check.
                if (packageCheck.equals(getString(R.string.installed))) {
                    fab.setImageResource(R.drawable.app_ic_drawer_apply_dark);
                    card0 = new CardItem(getResources().getString(R.string.launcher_installed), getResources().getString(R.string.launcher_installed_note));
                } else {
                    fab.setImageResource(R.drawable.app_ic_card_play_download_dark);
                    card0 = new CardItem(getResources().getString(R.string.launcher_notinstalled), getResources().getString(R.string.launcher_notinstalled_note));
                }
                cards.add(card0);

                //ABOUT                 ==========================================================================

                CardItem card1 = new CardItem(this.getString(R.string.launcher_card_title2), pages[i]);
                // Cards are added in a fixed order: install status, about, then the three help
                // cards for icons, wallpaper and folders.
                cards.add(card1);

                //THEME HELP            =========================================================================

                CardItem card2 = new CardItem(this.getString(R.string.launcher_card_title3), themeHelp1[i]);
                cards.add(card2);

                CardItem card3 = new CardItem(this.getString(R.string.launcher_card_title4), themeHelp2[i]);
                cards.add(card3);

                CardItem card4 = new CardItem(this.getString(R.string.launcher_card_title5), themeHelp3[i]);
                cards.add(card4);

            }
        }

        //SET RECYCLER VIEW     ============================================================================
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter's list is cleared and refilled from cards before being attached, so it shows
        // exactly the cards built above.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CardAdapter mAdapter = new CardAdapter(this);
        mAdapter.items.clear();
        mAdapter.items.addAll(cards);
        mAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //RECYCLE ICONS         ====================================================================================
        icons.recycle();
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If installed, the launcher is applied by name through PackageUtil.
                if (installed) {
                    PackageUtil.applyLauncher(ApplyActivity.this, appName);
                } else {
                    // If not installed and the launcher is CM12, a notice dialog is shown instead
                    // of a store link. The dialog uses the light theme when theme index 0 is
                    // selected, otherwise dark.
                    if (appName.equals(getString(R.string.launcher_cm12))) {

                        new MaterialDialog.Builder(ApplyActivity.this)
                                .title(getString(R.string.launcher_na))
                                .content(R.string.launcher_na_cm12)
                                .theme(ThemeUtil.getThemeIndex(ApplyActivity.this) == 0 ? Theme.LIGHT : Theme.DARK)
                                .negativeText(R.string.okay)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        // The negative button is the dialog's only button, and it
                                        // just dismisses the dialog.
                                        dialog.dismiss();

                                    }

                                    public void citrus() {
                                    }

                                })
                                .build()
                                .show();
                    } else {
                        // For any other launcher that is not installed, a "Download" event
                        // labelled with the launcher name is sent to the analytics tracker. The
                        // Play Store details page for packageName is then opened.
                        Tracker.getInstance().getTracker(Tracker.TrackerTarget.APP).send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Download", "launcher").setLabel(appName).build());
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                        startActivity(viewIntent);
                    }
                }
            }

            public void citrus() {
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The up arrow closes this screen. All other menu items fall through to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void citrus() {
    }
}
