/*
 * Builds the changelog alert dialog: the build text from ChangeLogUtil, plus a grid of icons when
 * the changelogicons resource integer is 0. The grid is filled by an AsyncTaskIconsNew, which
 * loads resource IDs off the UI thread and then attaches an adapter. Any other value of
 * changelogicons hides the grid and leaves only the text. loadwall maps the screen-size and
 * density names from GetDeviceInfo to an icon size, which onCreateDialog stores in iconSize.
 */
package com.hd.plane.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hd.plane.MainActivity;
import com.hd.plane.R;
import com.hd.plane.dialog.adapter.AsyncTaskIconsNew;
import com.hd.plane.util.ChangeLogUtil;
import com.hd.plane.util.GetDeviceInfo;

public class ChangelogDialog extends android.support.v4.app.DialogFragment {
	
	final String TAG = "ChangelogDialog";
	public AsyncTaskIconsNew aTask;
	private TextView textView;
	private GridView gridView;
	/**
	 * Read from the static MainActivity.activity when the fragment object is built, not from
	 * getActivity(), so loadwall measures whatever activity that static field held at that moment.
	 */
	private Activity activity = MainActivity.activity;
	public int iconSize;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    // Use the Builder class for convenient dialog construction
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    // Get the layout inflater
	    LayoutInflater inflater = getActivity().getLayoutInflater();
	    View v = inflater.inflate(R.layout.dialog_changelog, null, false);
	        // Inflate and set the layout for the dialog
	        // Pass null as the parent view because its going in the dialog layout
	    builder.setView(v)
	            // Add action buttons
	           .setNeutralButton("Close", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   dialog.dismiss();
	               }
	           });
	    
	    // 0 selects the text-plus-icon-grid layout; every other value takes the text-only branch.
	    int changelogicons = getResources().getInteger(R.integer.changelogicons);
		if (changelogicons == 0) {
		    if (v != null) {
		    	textView = (TextView) v.findViewById(R.id.changelog);
		    	gridView = (GridView) v.findViewById(R.id.icon_grid);
		    }
		    
		    // The size is stored in the public iconSize field before the icon task starts.
		    iconSize = loadwall();
		    textView.setText(ChangeLogUtil.getBuild(getActivity()));
		    gridView.setNumColumns(getResources().getInteger(R.integer.column_count_icon));
			// updateActivity must run before execute, because doInBackground reads resources
			// through the activity it stores; otherwise that context would still be null.
			aTask = new AsyncTaskIconsNew(gridView);
			aTask.updateActivity(getActivity());
			aTask.execute();
		} else{
			if (v != null) {
		    	textView = (TextView) v.findViewById(R.id.changelog);
		    	gridView = (GridView) v.findViewById(R.id.icon_grid);
		    }
			// GONE rather than INVISIBLE, so the grid takes no space and the text fills the
			// dialog.
			gridView.setVisibility(View.GONE);
			textView.setText(ChangeLogUtil.getBuild(getActivity()));
			
		}
	    return builder.create();
	}
	/**
	 * Returns the first branch whose size name and density name both match, compared ignoring
	 * case. For example, "normal" with "xhdpi" fails the first two tests and returns 96 from the
	 * third. Combinations not listed, such as "small" with "xhdpi" or any "ldpi" screen, fall
	 * through to the final 96.
	 */
	public int loadwall() {
		int size;
		
		// Each test calls GetDeviceInfo again rather than caching the two names, so the same
		// lookups repeat down the chain.
		if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("small") && 
				(GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi")
						|| GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("mdpi"))) {
			Log.i(TAG, "small mdpi/hdpi");
			size = 48;
		}
		
		else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal") && 
				(GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi") 
						|| GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("mdpi"))) {
			Log.i(TAG, "normal mdpi/hdpi");
			size = 72;
		}
		
		else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal") && 
				GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xhdpi")) {
			Log.i(TAG, "normal xhdpi");
			size = 96;
		}
		
		else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal") && 
				GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi")) {
			Log.i(TAG, "normal xxhdpi");
			size = 144;
		}
		
		else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("large") && 
				GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi")
				) {
			Log.i(TAG, "large hdpi");
			size = 72;
		}
		
		else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("large") && 
				(GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi")
						|| GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xhdpi"))
				) {
			Log.i(TAG, "large xhdpi/xxhdpi");
			size = 96;
		}
		
		else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("xlarge") && 
				GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi")
				) {
			Log.i(TAG, "xlarge hdpi");
			size = 96;
		}
		
		else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("xlarge") && 
				(GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi")
						|| GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xhdpi"))
				) {
			Log.i(TAG, "xlarge xhdpi/xxhdpi");
			size = 144;
		} else {
			Log.i(TAG, "other");
			size = 96;
		}
		
		return size;
	}
}
