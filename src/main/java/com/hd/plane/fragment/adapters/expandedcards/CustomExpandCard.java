/*
 * Fills the expanded area of a launcher card with apply instructions chosen by the launcher key
 * given to the constructor. setupInnerViewElements finds ten text views and writes string
 * resources into them, one branch per launcher key. Slots 1, 2, 4, 5, 6 and 8 get the same shared
 * strings for every launcher. Slots 3, 7 and 9 get launcher-specific text, or use_change_na where
 * a launcher has no such step. Slot 10 holds a note for four launchers and is hidden for the rest.
 * CustomHeader reads the same launcher keys to set the card header text.
 */
package com.hd.plane.fragment.adapters.expandedcards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hd.plane.R;

import it.gmariotti.cardslib.library.internal.CardExpand;

public class CustomExpandCard extends CardExpand {
    /**
     * Key that selects the branch, compared ignoring case, so "Nova" and "nova" behave alike. It
     * must be non-null, because the first equalsIgnoreCase call on it would throw a
     * NullPointerException.
     */
    String launcher;

    public CustomExpandCard(Context context, String launcher) {
        // The layout id handed to the superclass defines the expanded area whose views
        // setupInnerViewElements fills.
        super(context, R.layout.card_expanded_expanded_area);
        this.launcher = launcher;
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {

        //Retrieve elements
        if (view != null) {
            // Ten slots, expand_text1 to expand_text10 in order. A lookup returns null when the
            // layout has no view with that id, which is why every setText and setVisibility below
            // is guarded.
            TextView tx1 = (TextView) view.findViewById(R.id.expand_text1);
            TextView tx2 = (TextView) view.findViewById(R.id.expand_text2);
            TextView tx3 = (TextView) view.findViewById(R.id.expand_text3);
            TextView tx4 = (TextView) view.findViewById(R.id.expand_text4);
            TextView tx5 = (TextView) view.findViewById(R.id.expand_text5);
            TextView tx6 = (TextView) view.findViewById(R.id.expand_text6);
            TextView tx7 = (TextView) view.findViewById(R.id.expand_text7);
            TextView tx8 = (TextView) view.findViewById(R.id.expand_text8);
            TextView tx9 = (TextView) view.findViewById(R.id.expand_text9);
            TextView tx10 = (TextView) view.findViewById(R.id.expand_text10);

            // The branches are separate ifs rather than else-if, but the keys are distinct, so at
            // most one runs. A key with no branch leaves all ten views as the layout defines them;
            // "themer", which CustomHeader does handle, is one such key.
            if (launcher.equalsIgnoreCase("adw")) {
                // "adw" is one of the launchers where every slot gets text: its own dock (slot 3),
                // folder (slot 7) and icon (slot 9) strings, plus an icon note in slot 10.
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.useadw_dock));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.useadw_folder));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.useadw_icons));
                }
                if (tx10 != null) {
                    tx10.setText(getContext().getString(R.string.useadw_icons_note));
                }
            }
            // "apex" has its own dock, folder and icon strings like "adw", but no note, so slot 10
            // is hidden instead.
            if (launcher.equalsIgnoreCase("apex")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.useapex_dock));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.useapex_folder));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.useapex_icons));
                }
                if (tx10 != null) {
                    // INVISIBLE hides the note but keeps the space the view takes in the layout,
                    // so nothing below it shifts up. The note branches never set visibility, so
                    // they rely on the view still being visible as inflated.
                    tx10.setVisibility(View.INVISIBLE);
                }
            }
            // "go" has its own dock and icon strings but no folder step. Slot 7 therefore shows
            // the shared use_change_na text, and slot 10 is hidden.
            if (launcher.equalsIgnoreCase("go")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.usego_dock));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    // use_change_na fills the slot instead of hiding it, so the folder heading in
                    // slot 6 still has a line under it.
                    tx7.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.usego_icons));
                }
                if (tx10 != null) {
                    tx10.setVisibility(View.INVISIBLE);
                }
            }

            // "nova" has the same shape as "apex": its own dock, folder and icon strings, with
            // slot 10 hidden.
            if (launcher.equalsIgnoreCase("nova")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.usenova_dock));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.usenova_folder));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.usenova_icons));
                }
                if (tx10 != null) {
                    tx10.setVisibility(View.INVISIBLE);
                }
            }

            // "action" has neither a dock nor a folder step, so slots 3 and 7 both get
            // use_change_na. It does add its own icon note in slot 10.
            if (launcher.equalsIgnoreCase("action")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    // Same placeholder as slot 7, keeping the dock heading in slot 2 paired with a
                    // line of text.
                    tx3.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.useaction_icons));
                }
                if (tx10 != null) {
                    tx10.setText(getContext().getString(R.string.useaction_icons_note));
                }
            }
            // "tsf" has no dock step (slot 3 is use_change_na) but has its own folder and icon
            // strings. Slot 10 is hidden.
            if (launcher.equalsIgnoreCase("tsf")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.usetsf_folder));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.usetsf_icons));
                }
                if (tx10 != null) {
                    tx10.setVisibility(View.INVISIBLE);
                }
            }
            // "next" has the same shape as "action": use_change_na for dock and folder, its own
            // icon string, and a visible note in slot 10.
            if (launcher.equalsIgnoreCase("next")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.usenext_icons));
                }
                if (tx10 != null) {
                    tx10.setText(getContext().getString(R.string.usenext_icons_note));
                }
            }
            // "smart", "atom", "solo", "aviate" and "kklauncher" share one shape: use_change_na in
            // slots 3 and 7, a launcher-specific icon string in slot 9, and slot 10 hidden. Only
            // the slot 9 resource differs between them.
            if (launcher.equalsIgnoreCase("smart")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.usesmart_icons));
                }
                if (tx10 != null) {
                    tx10.setVisibility(View.INVISIBLE);
                }
            }
            // Same as "smart" except that slot 9 reads useatom_icons.
            if (launcher.equalsIgnoreCase("atom")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.useatom_icons));
                }
                if (tx10 != null) {
                    tx10.setVisibility(View.INVISIBLE);
                }
            }
            // Same as "smart" except that slot 9 reads usesolo_icons.
            if (launcher.equalsIgnoreCase("solo")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.usesolo_icons));
                }
                if (tx10 != null) {
                    tx10.setVisibility(View.INVISIBLE);
                }
            }
            // Same as "smart" except that slot 9 reads useaviate_icons.
            if (launcher.equalsIgnoreCase("aviate")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.useaviate_icons));
                }
                if (tx10 != null) {
                    tx10.setVisibility(View.INVISIBLE);
                }
            }
            // "inspire" is the fourth launcher, after "adw", "action" and "next", that keeps slot
            // 10 visible with a note. It also has its own dock and folder strings, so all ten
            // slots carry text.
            if (launcher.equalsIgnoreCase("inspire")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.useinspire_dock));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.useinspire_folder));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.useinspire_icons));
                }
                if (tx10 != null) {
                    tx10.setText(getContext().getString(R.string.useinspire_icons_note));
                }
            }

            // The key is the full string "kklauncher". CustomHeader matches the same spelling, so
            // a rename has to change both classes.
            if (launcher.equalsIgnoreCase("kklauncher")) {
                if (tx1 != null) {
                    tx1.setText(getContext().getString(R.string.use));
                }
                if (tx2 != null) {
                    tx2.setText(getContext().getString(R.string.use_change_dock));
                }
                if (tx3 != null) {
                    tx3.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx4 != null) {
                    tx4.setText(getContext().getString(R.string.use_change_wallpaper));
                }
                if (tx5 != null) {
                    tx5.setText(getContext().getString(R.string.use_change_wallpaper2));
                }
                if (tx6 != null) {
                    tx6.setText(getContext().getString(R.string.use_change_folder));
                }
                if (tx7 != null) {
                    tx7.setText(getContext().getString(R.string.use_change_na));
                }
                if (tx8 != null) {
                    tx8.setText(getContext().getString(R.string.use_change_icons));
                }
                if (tx9 != null) {
                    tx9.setText(getContext().getString(R.string.usekklauncher_icons));
                }
                if (tx10 != null) {
                    // Hidden like the other launchers that have no note resource.
                    tx10.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
