/*
 * Process-wide static store for icon id lists by category, plus a list of activity names.
 * loadIconCategories starts an AsyncTaskIcons whose background work calls the category setters
 * here, and until it has done so each category getter returns null. Setters keep the very list
 * passed in, and getters hand back that same object.
 */
package com.hd.plane.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class IconLoad {
    private static final String TAG = "IconLoad";
    /**
     * Holds the most recently started task; each load call replaces it.
     */
    public static AsyncTaskIcons aTaskIcons;
    private static ArrayList<String> currentActivities;
    private static ArrayList<Integer> mThumbsApps;
    private static ArrayList<Integer> mThumbsDocks;
    private static ArrayList<Integer> mThumbsGames;
    private static ArrayList<Integer> mThumbsGoogle;
    private static ArrayList<Integer> mThumbsMisc;
    private static ArrayList<Integer> mThumbsNew;
    private static ArrayList<Integer> mThumbsSystem;


    public static void loadIconCategories(Context context) {
        Log.i(TAG, "loadIconCategories");
        // A new task is created on every call because an AsyncTask instance can be executed only
        // once.
        aTaskIcons = new AsyncTaskIcons();
        // The context must be set before execute, since the task reads it in the background
        // without a check.
        aTaskIcons.updateActivity(context);
        aTaskIcons.execute();
    }


    /**
     * Called from the task's background thread, as are the other category setters.
     */
    public static void setIconsNew(ArrayList<Integer> listNewTmp) {
        Log.i(TAG, "setIconsNew");
        mThumbsNew = listNewTmp;
    }


    public static void setIconsApps(ArrayList<Integer> listAppsTmp) {
        Log.i(TAG, "setIconsApps");
        mThumbsApps = listAppsTmp;
    }


    public static void setIconsGames(ArrayList<Integer> listGamesTmp) {
        Log.i(TAG, "setIconsGames");
        mThumbsGames = listGamesTmp;
    }


    public static void setIconsGoogle(ArrayList<Integer> listGoogleTmp) {
        Log.i(TAG, "setIconsGoogle");
        mThumbsGoogle = listGoogleTmp;
    }


    public static void setIconsSystem(ArrayList<Integer> listSystemTmp) {
        Log.i(TAG, "setIconsSystem");
        mThumbsSystem = listSystemTmp;
    }


    public static void setIconsMisc(ArrayList<Integer> listMiscTmp) {
        Log.i(TAG, "setIconsMisc");
        mThumbsMisc = listMiscTmp;
    }


    public static void setDocks(ArrayList<Integer> listDocksTmp) {
        Log.i(TAG, "setDocks");
        mThumbsDocks = listDocksTmp;
    }


    /**
     * Returns null until the task has stored the list; the returned list is the shared instance,
     * so changes made through it are seen by every other caller.
     */
    public static ArrayList<Integer> getIconsNew() {
        Log.i(TAG, "getIconsNew");
        return mThumbsNew;
    }


    public static ArrayList<Integer> getIconsApps() {
        Log.i(TAG, "getIconsApps");
        return mThumbsApps;
    }


    public static ArrayList<Integer> getIconsGames() {
        Log.i(TAG, "getIconsGames");
        return mThumbsGames;
    }


    public static ArrayList<Integer> getIconsGoogle() {
        Log.i(TAG, "getIconsGoogle");
        return mThumbsGoogle;
    }


    public static ArrayList<Integer> getIconsSystem() {
        Log.i(TAG, "getIconsSystem");
        return mThumbsSystem;
    }


    public static ArrayList<Integer> getIconsMisc() {
        Log.i(TAG, "getIconsMisc");
        return mThumbsMisc;
    }


    public static ArrayList<Integer> getDocks() {
        Log.i(TAG, "getDocks");
        return mThumbsDocks;
    }


    /**
     * Stores the given list by reference; getCurrentActivities returns null until this has been
     * called.
     */
    public static void setCurrentActivities(ArrayList<String> activities) {
        Log.i(TAG, "setCurrentActivities");
        currentActivities = activities;
    }


    public static ArrayList<String> getCurrentActivities() {
        Log.i(TAG, "getCurrentActivities");
        return currentActivities;
    }
}
