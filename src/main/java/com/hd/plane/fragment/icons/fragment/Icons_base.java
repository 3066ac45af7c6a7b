/*
 * Takes drawable ids from its arguments and shows them in a grid through IconsAdapterNew, with the
 * column count from column_count_icon. A tap reads IconSession.active: while it is set, the id
 * goes to IntentUtil.endWithIcon; otherwise IconLoadHelper looks the id up and an IconDialog shows
 * the icon with a name.
 */
package com.hd.plane.fragment.icons.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.hd.plane.R;
import com.hd.plane.core.IconLoadHelper;
import com.hd.plane.core.IntentUtil;
import com.hd.plane.core.icon.IconSession;
import com.hd.plane.dialog.IconDialog;
import com.hd.plane.dialog.adapter.IconsAdapterNew;

import java.util.ArrayList;

/**
 * A grid of icons. A tap returns the icon to the launcher during a picker session, else shows it
 * with its name.
 */
public class Icons_base extends Fragment {
    private static final String ARG_ICONS = "icons";

    /**
     * This empty constructor lets the system recreate the fragment, and the icons then come back
     * from the saved arguments.
     */
    public Icons_base() {
    }

    public Icons_base(ArrayList<Integer> icons) {
        Bundle args = new Bundle();
        // The ids are kept in the arguments rather than in a field, so the list survives
        // recreation through the empty constructor.
        args.putIntegerArrayList(ARG_ICONS, icons);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_grid, container, false);
        grid.setNumColumns(getResources().getInteger(R.integer.column_count_icon));
        // A missing list gives null here, which IconsAdapterNew turns into an empty grid.
        final IconsAdapterNew adapter = new IconsAdapterNew(getActivity(), getArguments().getIntegerArrayList(ARG_ICONS));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the drawable id at that position, which is unboxed for showIcon.
                showIcon(adapter.getItem(position));
            }
        });
        return grid;
    }

    private void showIcon(int icon) {
        // The session check comes first, so during a picker session there is no database lookup
        // and no dialog.
        if (IconSession.active) {
            IntentUtil.endWithIcon(getActivity(), icon);
            return;
        }
        Cursor cursor = IconLoadHelper.getInstance(getActivity()).searchByIconId(icon);
        // An icon that the table doesn't name shows its drawable name.
        String name = cursor.getCount() > 0
                ? cursor.getString(cursor.getColumnIndex(IconLoadHelper.KEY_WORD))
                : getResources().getResourceEntryName(icon);
        // The cursor is closed before the dialog opens, since only the name string is kept.
        cursor.close();
        new IconDialog(icon, name).show(getFragmentManager(), "icon");
    }
}
