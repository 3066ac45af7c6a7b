/*
 * Resolves each name in the icon_pack_new string array to a drawable resource ID on a background
 * thread, then attaches an IconsAdapterNew over those IDs to the grid on the UI thread. Callers
 * must call updateActivity before execute, because the background work reads resources through the
 * stored activity.
 */
package com.hd.plane.dialog.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.GridView;

import com.hd.plane.R;

import java.util.ArrayList;

public class AsyncTaskIconsNew extends AsyncTask<Void, Integer, ArrayList<Integer>> {
    
    private final String TAG = "AsyncTaskIconsNew";
    private GridView mGridView;
    private Activity mContext;
    /**
     * Filled on the background thread and returned as the task's result. The same list reaches
     * onPostExecute.
     */
    public ArrayList<Integer> mThumbs;
    
    public AsyncTaskIconsNew(GridView gview) {
        mGridView = gview;
    }
    
    public void updateActivity(Activity c) {
        mContext = c;
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected ArrayList<Integer> doInBackground(Void... unused)
    {
    	Log.i(TAG, "doInBackground");
        mThumbs = new ArrayList<Integer>();
        String[] mThumbsStr;
        mThumbsStr = mContext.getResources().getStringArray(R.array.icon_pack_new);

        for (String str : mThumbsStr) {
            String uri = "drawable/" + str;
            
            // getIdentifier returns 0 when no drawable has that name, and such names are skipped.
            // The list can therefore be shorter than the array, and it keeps the array's order.
            int imageResource = mContext.getResources().getIdentifier(uri, null, mContext.getPackageName());
            if (imageResource != 0) {
                mThumbs.add(imageResource);
            }
        }
        return mThumbs;
    }

    @Override
    protected void onProgressUpdate(Integer... progress)
    {
    }

    @Override
    protected void onPostExecute(ArrayList<Integer> icons)
    {
    	Log.i(TAG, "onPostExecute");
        // onPostExecute runs on the UI thread, which is why the adapter is attached here rather
        // than in doInBackground.
        mGridView.setAdapter(new IconsAdapterNew(mContext, icons));
    }
}
