/*
 * Runs the contact screen. Send builds an ACTION_SEND email intent from the typed message, offers
 * it through a chooser, then clears the message box. The contact floating button reuses Send by
 * calling performClick. Four image buttons open the website, Google+, Twitter and Facebook
 * addresses held in string resources. Every click first sends an analytics "button_press" event
 * with its own label. onStart reports a screen view under TAG each time the fragment starts.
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
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.hd.plane.R;
import com.hd.plane.ThemeApp;

public class ContactFrag extends Fragment {
	final String TAG = "ContactFrag";
	public Button button_email;
	/**
	 * Reassigned for each of the four link buttons. Only the listeners set through it matter
	 * afterwards, and it ends up holding the Facebook button.
	 */
	public ImageButton button;
	
	@Override
	public void onStart() {
	  super.onStart();
	   
	  Tracker tracker = ThemeApp.getGaTracker();
	  tracker.send(MapBuilder.createAppView()
	     .set("&cd", TAG)
	     .build());
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Declared final so the Send listener can capture it and read the text when the button is
        // clicked.
        final EditText messageText = (EditText) getView().findViewById(R.id.editText);
        // Found through the activity, so the search covers the activity's whole view hierarchy,
        // not only this fragment's view.
        button_email = (Button) getActivity().findViewById(R.id.button);
        button_email.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
    	        Tracker tracker = ThemeApp.getGaTracker();
    	        
    	        tracker.send(MapBuilder.createEvent("ui_action",     // Event category (required)
    	          "button_press",  // Event action (required)
    	          "contact_email",   // Event label
    	          null)            // Event value
    	           .build()
    	        );
            	// The text is read at click time, so an empty box sends an empty body. EXTRA_EMAIL
            	// takes a String array, so the single app_email address is wrapped in one. The
            	// subject joins a fixed prefix with the app_name string.
            	String message = messageText.getText().toString();
                // create the send intent
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

                // set the type
                shareIntent.setType("text/plain");

                // add the recipient
                shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ getActivity().getResources().getString(R.string.app_email) });
                
                // add a subject
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    "Theme Support for " + getActivity().getResources().getString(R.string.app_name));

                // add the message
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);

                // start the chooser for sharing
                getActivity().startActivity(Intent.createChooser(shareIntent, "Send eMail.."));
                // The message is already copied into the intent, so clearing here does not change
                // what is sent. The box is cleared even if the user dismisses the chooser.
                messageText.setText("");
            }
        });
        // The contact fab, which MainActivity shows on this screen only, sends as Send does.
        getActivity().findViewById(R.id.fab_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs Send's listener, so the "contact_email" event is logged and
                // the box is cleared exactly as on a direct press.
                button_email.performClick();
            }
        });
        // Each link button is looked up in the activity view and its listener is set before the
        // field moves on to the next button.
        button = (ImageButton) getActivity().findViewById(R.id.website);
        button.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
		        Tracker tracker = ThemeApp.getGaTracker();
		        
		        tracker.send(MapBuilder.createEvent("ui_action",     // Event category (required)
		          "button_press",  // Event action (required)
		          "visit_website",   // Event label
		          null)            // Event value
		           .build()
		        );
            	// ActivityNotFoundException, thrown when no app can open the address, is a
            	// RuntimeException. It is only printed, so a failed click does nothing visible.
            	try {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse(getString(R.string.app_website)));
                    startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same pattern as the website button, with the app_gplus string and the "visit_gplus"
        // label.
        button = (ImageButton) getActivity().findViewById(R.id.gplus);
        button.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
		        Tracker tracker = ThemeApp.getGaTracker();
		        
		        tracker.send(MapBuilder.createEvent("ui_action",     // Event category (required)
		          "button_press",  // Event action (required)
		          "visit_gplus",   // Event label
		          null)            // Event value
		           .build()
		        );
            	try {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse(getString(R.string.app_gplus)));
                    startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same pattern, with the app_twitter string and the "visit_twitter" label.
        button = (ImageButton) getActivity().findViewById(R.id.twitter);
        button.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
		        Tracker tracker = ThemeApp.getGaTracker();
		        
		        tracker.send(MapBuilder.createEvent("ui_action",     // Event category (required)
		          "button_press",  // Event action (required)
		          "visit_twitter",   // Event label
		          null)            // Event value
		           .build()
		        );
            	try {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse(getString(R.string.app_twitter)));
                    startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same pattern, with the app_facebook string and the "visit_facebook" label. This is the
        // final value left in the shared button field.
        button = (ImageButton) getActivity().findViewById(R.id.facebook);
        button.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
		        Tracker tracker = ThemeApp.getGaTracker();
		        
		        tracker.send(MapBuilder.createEvent("ui_action",     // Event category (required)
		          "button_press",  // Event action (required)
		          "visit_facebook",   // Event label
		          null)            // Event value
		           .build()
		        );
            	try {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse(getString(R.string.app_facebook)));
                    startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }
	
}
