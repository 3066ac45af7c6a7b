/*
 * Shows the about screen. Each time the fragment starts, it sends an analytics screen view named
 * by TAG. After the layout is inflated in onCreateView, onActivityCreated gives two text views
 * click handlers. Each handler first records a "button_press" event with its own label, then opens
 * an external page with an ACTION_VIEW intent.
 */
package com.hd.plane.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.hd.plane.R;
import com.hd.plane.ThemeApp;

public class AboutFrag extends Fragment {
	final String TAG = "AboutFrag";
	public Button button_email;
	public ImageButton button;
	
	@Override
	public void onStart() {
	  super.onStart();
	  Tracker tracker = ThemeApp.getGaTracker();
	   
	  // "&cd" is the Measurement Protocol screen-name parameter, so the hit is reported under
	  // "AboutFrag". Because it is sent from onStart, it repeats whenever the fragment becomes
	  // visible again.
	  tracker.send(MapBuilder.createAppView()
	     .set("&cd", TAG)
	     .build());
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is usable here because onActivityCreated runs after onCreateView has returned
        // the inflated layout.
        TextView textview = (TextView)getView().findViewById(R.id.visitbigdxblog);
        textview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	Tracker tracker = ThemeApp.getGaTracker();
    	       
    	        // The event is sent before the intent is built, so the click is recorded whether
    	        // or not a browser opens.
    	        tracker.send(MapBuilder.createEvent("ui_action",     // Event category (required)
    	          "button_press",  // Event action (required)
    	          "visit_author_blog",   // Event label
    	          null)            // Event value
    	           .build()
    	        );
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("http://themeblog.example/"));
                startActivity(intent);
            }
        });
        TextView textview1 = (TextView)getView().findViewById(R.id.gplusbigdx);
        textview1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	Tracker tracker = ThemeApp.getGaTracker();
    	        
    	        // Same event shape as the blog link; only the label differs, which keeps the two
    	        // clicks apart in reports.
    	        tracker.send(MapBuilder.createEvent("ui_action",     // Event category (required)
    	          "button_press",  // Event action (required)
    	          "gplus_author",   // Event label
    	          null)            // Event value
    	           .build()
    	        );
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("https://plus.google.com/u/0/100000000000000000000/posts"));
                startActivity(intent);
            }
        });
        
    }
	
}
