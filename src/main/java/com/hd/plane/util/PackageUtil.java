/*
 * getInstallStatus reports whether a package is installed. applyLauncher finds a launcher's
 * package from its display name through two parallel resource arrays. It then builds that
 * launcher's own apply intent, carrying this app's package name, and starts it. When there is no
 * such intent, or the launcher cannot handle it, it opens the launcher itself instead.
 */
package com.hd.plane.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.Context;

import com.hd.plane.R;

/**
 * Launcher install checks, and the intents that make a launcher apply this icon pack.
 */
public class PackageUtil {

    /** R.string.installed's text when the package is installed, else launcher_notinstalled's. */
    public static String getInstallStatus(Context context, String packageName) {
        try {
            // Flags 0 are enough because only presence matters; a missing package throws
            // NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return context.getString(R.string.installed);
        } catch (PackageManager.NameNotFoundException e) {
            return context.getString(R.string.launcher_notinstalled);
        }
    }

    /**
     * Sends the apply intent of the launcher titled name. A launcher with no such intent is
     * opened, so the pack can be chosen in its own settings.
     */
    public static void applyLauncher(Activity activity, String name) {
        String[] titles = activity.getResources().getStringArray(R.array.launcher_titles);
        String[] packages = activity.getResources().getStringArray(R.array.launcher_packages);
        String launcherPackage = null;
        // Titles and packages are matched by index, so both arrays must list the launchers in the
        // same order. With a repeated title the last match wins, and an unknown name leaves
        // launcherPackage null.
        for (int i = 0; i < titles.length; i++)
            if (titles[i].equals(name))
                launcherPackage = packages[i];
        // Every apply intent names this pack by its own package name.
        String pack = activity.getPackageName();
        Intent intent = null;
        // Each branch compares the display name with one launcher's string resource, and the first
        // match decides the intent.
        if (name.equals(activity.getString(R.string.launcher_nova))) {
            intent = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME")
                    .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO")
                    .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", pack);
        } else if (name.equals(activity.getString(R.string.launcher_adw)) || name.equals(activity.getString(R.string.launcher_adwex))) {
            intent = new Intent("org.adw.launcher.SET_THEME").putExtra("org.adw.launcher.theme.NAME", pack);
        } else if (name.equals(activity.getString(R.string.launcher_apex))) {
            intent = new Intent("com.anddoes.launcher.SET_THEME").putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", pack);
        } else if (name.equals(activity.getString(R.string.launcher_action))) {
            // This launcher has no apply action, so its launch intent carries the pack as an
            // extra; the intent is null when the launcher is not installed.
            intent = activity.getPackageManager().getLaunchIntentForPackage(launcherPackage);
            if (intent != null)
                intent.putExtra("apply_icon_pack", pack);
        } else if (name.equals(activity.getString(R.string.launcher_aviate))) {
            intent = new Intent("com.tul.aviate.SET_THEME").putExtra("THEME_PACKAGE", pack);
        } else if (name.equals(activity.getString(R.string.launcher_atom))) {
            intent = new Intent("com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS").putExtra("packageName", pack);
        } else if (name.equals(activity.getString(R.string.launcher_inspire))) {
            intent = new Intent("com.bam.android.inspirelauncher.action.ACTION_SET_THEME").putExtra("icon_pack_name", pack);
        } else if (name.equals(activity.getString(R.string.launcher_kk))) {
            // This branch and a later one also pass the app's display name as the theme name.
            intent = new Intent("com.kk.launcher.APPLY_ICON_THEME")
                    .putExtra("com.kk.launcher.theme.EXTRA_PKG", pack)
                    .putExtra("com.kk.launcher.theme.EXTRA_NAME", activity.getString(R.string.app_name));
        } else if (name.equals(activity.getString(R.string.launcher_lucid)) || name.equals(activity.getString(R.string.launcher_lucidpro))) {
            intent = new Intent("com.powerpoint45.action.APPLY_THEME").putExtra("icontheme", pack);
        } else if (name.equals(activity.getString(R.string.launcher_smart)) || name.equals(activity.getString(R.string.launcher_smartpro))) {
            intent = new Intent("ginlemon.smartlauncher.setGSLTHEME").putExtra("package", pack);
        } else if (name.equals(activity.getString(R.string.launcher_solo))) {
            intent = new Intent("home.solo.launcher.free.APPLY_THEME")
                    .putExtra("EXTRA_PACKAGENAME", pack)
                    .putExtra("EXTRA_THEMENAME", activity.getString(R.string.app_name));
        } else if (name.equals(activity.getString(R.string.launcher_go))) {
            // GO takes the pack through a broadcast, then is opened.
            activity.sendBroadcast(new Intent("com.gau.go.launcherex.MyThemes.mythemeaction")
                    .putExtra("type", 1).putExtra("pkgname", pack));
        }
        // Only branches that built an intent arrive here with one; the broadcast branch and
        // unmatched names go straight to opening the launcher.
        if (intent != null) {
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // An older launcher without this intent: it is opened instead.
            }
        }
        // Reached after a missing or failed apply intent; with no package from the arrays, or none
        // installed, nothing is started.
        Intent launch = launcherPackage == null ? null : activity.getPackageManager().getLaunchIntentForPackage(launcherPackage);
        if (launch != null)
            activity.startActivity(launch);
    }
}
