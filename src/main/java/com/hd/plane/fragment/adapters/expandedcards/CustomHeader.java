/*
 * Sets the title text of an expandable launcher card. The header uses card_expanded_inner_header
 * and, when given its view, writes the apply string that belongs to the launcher key passed at
 * construction. Matching ignores case, and a key with no branch leaves the layout's own text in
 * place.
 */
package com.hd.plane.fragment.adapters.expandedcards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hd.plane.R;

import it.gmariotti.cardslib.library.internal.CardHeader;

public class CustomHeader extends CardHeader {

    /**
     * Launcher key, compared case-insensitively. It must be non-null, because every branch calls
     * equalsIgnoreCase on it.
     */
    String launcher;

    public CustomHeader(Context context, String launcher) {
        super(context, R.layout.card_expanded_inner_header);
        this.launcher = launcher;
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        //Retrieve elements
        if (view != null) {
            // Looked up once and null-checked in each branch, so a layout without header_card1
            // simply skips the text change.
            TextView t1 = (TextView) view.findViewById(R.id.header_card1);
            // The ifs are not chained with else, but the fourteen keys are distinct, so at most
            // one branch writes the header. For example, "APEX" matches only the "apex" branch and
            // sets applyapex.
            if (launcher.equalsIgnoreCase("adw")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applyadw));
                }
            }
            if (launcher.equalsIgnoreCase("apex")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applyapex));
                }
            }
            if (launcher.equalsIgnoreCase("go")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applygo));
                }
            }
            if (launcher.equalsIgnoreCase("nova")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applynova));
                }
            }
            if (launcher.equalsIgnoreCase("action")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applyaction));
                }
            }
            if (launcher.equalsIgnoreCase("tsf")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applytsf));
                }
            }
            if (launcher.equalsIgnoreCase("next")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applynext));
                }
            }
            if (launcher.equalsIgnoreCase("smart")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applysmart));
                }
            }
            if (launcher.equalsIgnoreCase("atom")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applyatom));
                }
            }
            if (launcher.equalsIgnoreCase("aviate")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applyaviate));
                }
            }
            // "themer" has a header string here but no branch in CustomExpandCard, so for that key
            // the expanded area keeps its layout text.
            if (launcher.equalsIgnoreCase("themer")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applythemer));
                }
            }
            if (launcher.equalsIgnoreCase("solo")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applysolo));
                }
            }
            if (launcher.equalsIgnoreCase("inspire")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applyinspire));
                }
            }
            if (launcher.equalsIgnoreCase("kklauncher")) {
                if (t1 != null) {
                    t1.setText(getContext().getString(R.string.applykklauncher));
                }
            }
        }
    }
}
