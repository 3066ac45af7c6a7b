/*
 * Resolves the app's icon name arrays into drawable resource ids on a background thread and
 * publishes each category's list to the static IconLoad store. Each of the seven arrays is read,
 * each name is looked up as "drawable/<name>", and only names that resolve are kept, so a list can
 * be shorter than its array. Once every list is stored, the task fills CurrentActivities and
 * IconRequestList from the same context. updateActivity must run before execute, since
 * doInBackground reads mContext with no null check.
 */
package com.hd.plane.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.hd.plane.R;
import com.hd.plane.util.CurrentActivities;
import com.hd.plane.util.IconRequestList;

import java.util.ArrayList;

public class
        AsyncTaskIcons extends AsyncTask<Void, Integer, ArrayList<Integer>> {
    public ArrayList<String> currentActivities;
    final String TAG = "AsyncTaskIcons";
    public ArrayList<Integer> mThumbsApps;
    public ArrayList<Integer> mThumbsDocks;
    public ArrayList<Integer> mThumbsGames;
    public ArrayList<Integer> mThumbsGoogle;
    public ArrayList<Integer> mThumbsMisc;
    public ArrayList<Integer> mThumbsNew;
    public ArrayList<Integer> mThumbsSystem;
    /**
     * Set by updateActivity and read on the background thread, so it must be non-null by the time
     * execute is called.
     */
    private android.content.Context mContext;


    public void updateActivity(Context c) {
        Log.i(TAG, "updateActivity");
        this.mContext = c;
    }


    protected void onPreExecute() {
    }


    protected ArrayList<Integer> doInBackground(Void... params) {
        Log.i(TAG, "doInBackground");
        Resources resources = mContext.getResources();

        // new
        mThumbsNew = new ArrayList<Integer>();
        for (String thumb: resources.getStringArray(R.array.icon_pack_new)) {
            // getIdentifier returns 0 when no drawable has that name, so a name with no matching
            // drawable resource is dropped rather than stored as id 0.
            int thumbInt = mContext.getResources().getIdentifier(
                "drawable/" + thumb, null, mContext.getPackageName());

            if (thumbInt != 0) {
                mThumbsNew.add(thumbInt);
            }
        }
        // The list is handed over by reference, so IconLoad and this task's field point at the
        // same ArrayList object.
        IconLoad.setIconsNew(mThumbsNew);

        // apps
        mThumbsApps = new ArrayList<Integer>();
        for (String thumb: resources.getStringArray(R.array.icon_pack_apps)) {
            int thumbInt = mContext.getResources().getIdentifier(
                "drawable/" + thumb, null, mContext.getPackageName());

            if (thumbInt != 0) {
                mThumbsApps.add(thumbInt);
            }
        }
        IconLoad.setIconsApps(mThumbsApps);

        // games
        mThumbsGames = new ArrayList<Integer>();
        for (String thumb: resources.getStringArray(R.array.icon_pack_games)) {
            int thumbInt = mContext.getResources().getIdentifier(
                "drawable/" + thumb, null, mContext.getPackageName());

            if (thumbInt != 0) {
                mThumbsGames.add(thumbInt);
            }
        }
        IconLoad.setIconsGames(mThumbsGames);

        // system
        mThumbsSystem = new ArrayList<Integer>();
        for (String thumb: resources.getStringArray(R.array.icon_pack_system)) {
            int thumbInt = mContext.getResources().getIdentifier(
                "drawable/" + thumb, null, mContext.getPackageName());

            if (thumbInt != 0) {
                mThumbsSystem.add(thumbInt);
            }
        }
        IconLoad.setIconsSystem(mThumbsSystem);

        // google
        mThumbsGoogle = new ArrayList<Integer>();
        for (String thumb: resources.getStringArray(R.array.icon_pack_google)) {
            int thumbInt = mContext.getResources().getIdentifier(
                "drawable/" + thumb, null, mContext.getPackageName());

            if (thumbInt != 0) {
                mThumbsGoogle.add(thumbInt);
            }
        }
        IconLoad.setIconsGoogle(mThumbsGoogle);

        // misc
        mThumbsMisc = new ArrayList<Integer>();
        for (String thumb: resources.getStringArray(R.array.icon_pack_misc)) {
            int thumbInt = mContext.getResources().getIdentifier(
                "drawable/" + thumb, null, mContext.getPackageName());

            if (thumbInt != 0) {
                mThumbsMisc.add(thumbInt);
            }
        }
        IconLoad.setIconsMisc(mThumbsMisc);

        // docks
        mThumbsDocks = new ArrayList<Integer>();
        // Docks come from their own array and go to IconLoad.setDocks rather than to an icons
        // setter.
        for (String thumb: resources.getStringArray(R.array.dock_pack)) {
            int thumbInt = mContext.getResources().getIdentifier(
                "drawable/" + thumb, null, mContext.getPackageName());

            if (thumbInt != 0) {
                mThumbsDocks.add(thumbInt);
            }
        }
        IconLoad.setDocks(mThumbsDocks);

        // These run only after all seven lists are published, still on the background thread.
        CurrentActivities.setCurrentActivities(mContext);
        IconRequestList.setIconRequestList(mContext);

        // The result is always null, so onPostExecute receives null; the loaded lists reach other
        // code only through IconLoad's static setters.
        return null;
    }


    protected void onProgressUpdate(Integer... progress) {
    }


    protected void onPostExecute(ArrayList<Integer> theList) {
        Log.i(TAG, "onPostExecute");
    }
}
