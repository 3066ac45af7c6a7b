/*
 * Shows one icon and its name in an alert dialog, drawn as a square sized for the screen. The icon
 * ID and name travel in the fragment's arguments bundle, so a copy rebuilt by the framework shows
 * the same icon. getIconSize picks a pixel size from the DisplayUtil screen-size and density
 * names. capitalize is a standalone static helper that title-cases words.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.plane.MainActivity;
import com.hd.plane.R;
import com.hd.plane.util.DisplayUtil;

public class IconDialog extends android.support.v4.app.DialogFragment {
	
	/**
	 * Log lines from getIconSize appear under the same tag as ChangelogDialog's.
	 */
	final String TAG = "ChangelogDialog";
	public ImageView imageView;
	private TextView textView;
	public int iconId;
	public String iconName;
	/**
	 * Taken from the static MainActivity.activity when the object is built; getIconSize measures
	 * this activity, not getActivity().
	 */
	private Activity activity = MainActivity.activity;
	public int iconSize;
	
	/**
	 * Sets the fields for immediate use and also stores both values under the keys "icon" and
	 * "name", which onCreateDialog reads back.
	 */
	public IconDialog(int icon, String name) {
		this.iconId = icon;
		this.iconName = name;
		Bundle args = new Bundle();
		args.putInt("icon", icon);
		args.putString("name", name);
		setArguments(args);
	}
	/**
	 * The framework needs a public no-arg constructor to re-create the fragment. It restores the
	 * arguments, which onCreateDialog reads back into iconId and iconName.
	 */
	public IconDialog() {
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    // Use the Builder class for convenient dialog construction
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    // Get the layout inflater
	    LayoutInflater inflater = getActivity().getLayoutInflater();
	    View v = inflater.inflate(R.layout.dialog_icon, null, false);
	        // Inflate and set the layout for the dialog
	        // Pass null as the parent view because its going in the dialog layout
	    builder.setView(v)
	            // Add action buttons
	           .setNeutralButton("Close", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   dialog.dismiss();
	               }
	           });
	    if (v != null) {
	    	textView = (TextView) v.findViewById(R.id.icon_name);
	    	imageView = (ImageView) v.findViewById(R.id.icon);
	    }
	    // The size is computed before the image view's layout params are changed further down.
	    iconSize = getIconSize();
	    // Values in the arguments override the fields. A fragment built through the no-arg
	    // constructor with no arguments keeps the defaults, 0 and null, so the text is set to null
	    // and the image to resource 0.
	    if (getArguments() != null) {
	    	iconId = getArguments().getInt("icon");
	    	iconName = getArguments().getString("name");
	    }
	    textView.setText(iconName);
	    imageView.setImageResource(iconId);
		// LayoutParams sizes are raw pixels, so "normal" with "xhdpi" gives a 200 by 200 pixel
		// square whatever the density.
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.height = iconSize;
		params.width = iconSize;
		imageView.setLayoutParams(params);
	    return builder.create();
	}
	/**
	 * Capitalizes the first character and every character that follows one of the separators
	 * space, comma, period, hyphen or semicolon, and lowercases all the rest. For example,
	 * "hello-WORLD foo" becomes "Hello-World Foo". An empty string returns "", and a null argument
	 * throws NullPointerException at length().
	 */
	public static String capitalize(String givenString) {
	    String Separateur = " ,.-;";
	    StringBuffer sb = new StringBuffer();
	 
	    boolean ToCap = true;
 
	    for(int i=0; i<givenString.length(); i++) {
	        if(ToCap) {
	            sb.append(Character.toUpperCase(givenString.charAt(i)));
	        } else {
	            sb.append(Character.toLowerCase(givenString.charAt(i)));
	        }
	 
	        // The current character decides the case of the next one, so a run of separators keeps
	        // capitalization on until a non-separator is reached.
	        if( Separateur.indexOf(givenString.charAt(i))>=0 ) 
	            ToCap=true;
	        else 
	            ToCap=false;
	    }
 
	    // trim removes only leading and trailing whitespace, so a trailing comma or hyphen stays
	    // in the result.
	    return sb.toString().trim();
	}
	/**
	 * Uses the same first-match table as ChangelogDialog.loadwall but with larger sizes. For
	 * example, "large" with "xxhdpi" skips the "large hdpi" branch and returns 400. Unmatched
	 * combinations return 300.
	 */
	public int getIconSize() {
		int size;
		
		if (DisplayUtil.getScreenSize(activity).equalsIgnoreCase("small") && 
				(DisplayUtil.getDensity(activity).equalsIgnoreCase("hdpi")
						|| DisplayUtil.getDensity(activity).equalsIgnoreCase("mdpi"))) {
			Log.i(TAG, "small mdpi/hdpi");
			size = 100;
		}
		
		else if (DisplayUtil.getScreenSize(activity).equalsIgnoreCase("normal") && 
				(DisplayUtil.getDensity(activity).equalsIgnoreCase("hdpi") 
						|| DisplayUtil.getDensity(activity).equalsIgnoreCase("mdpi"))) {
			Log.i(TAG, "normal mdpi/hdpi");
			size = 150;
		}
		
		else if (DisplayUtil.getScreenSize(activity).equalsIgnoreCase("normal") && 
				DisplayUtil.getDensity(activity).equalsIgnoreCase("xhdpi")) {
			Log.i(TAG, "normal xhdpi");
			size = 200;
		}
		
		else if (DisplayUtil.getScreenSize(activity).equalsIgnoreCase("normal") && 
				DisplayUtil.getDensity(activity).equalsIgnoreCase("xxhdpi")) {
			Log.i(TAG, "normal xxhdpi");
			size = 300;
		}
		
		else if (DisplayUtil.getScreenSize(activity).equalsIgnoreCase("large") && 
				DisplayUtil.getDensity(activity).equalsIgnoreCase("hdpi")
				) {
			Log.i(TAG, "large hdpi");
			size = 250;
		}
		
		else if (DisplayUtil.getScreenSize(activity).equalsIgnoreCase("large") && 
				(DisplayUtil.getDensity(activity).equalsIgnoreCase("xxhdpi")
						|| DisplayUtil.getDensity(activity).equalsIgnoreCase("xhdpi"))
				) {
			Log.i(TAG, "large xhdpi/xxhdpi");
			size = 400;
		}
		
		else if (DisplayUtil.getScreenSize(activity).equalsIgnoreCase("xlarge") && 
				DisplayUtil.getDensity(activity).equalsIgnoreCase("hdpi")
				) {
			Log.i(TAG, "xlarge hdpi");
			size = 300;
		}
		
		else if (DisplayUtil.getScreenSize(activity).equalsIgnoreCase("xlarge") && 
				(DisplayUtil.getDensity(activity).equalsIgnoreCase("xxhdpi")
						|| DisplayUtil.getDensity(activity).equalsIgnoreCase("xhdpi"))
				) {
			Log.i(TAG, "xlarge xhdpi/xxhdpi");
			size = 450;
		} else {
			Log.i(TAG, "other");
			size = 300;
		}
		
		return size;
	}
}
