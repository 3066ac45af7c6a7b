/*
 * Reads three parallel resource arrays of titles, package names and icons, and shows them in the
 * layout's AbsListView. The arrays must share one order, and the packages and icons arrays need at
 * least as many entries as the titles. Each row's status text is asked from PackageUtil on every
 * bind, so it is current when the row scrolls into view. A tap starts ApplyActivity with the
 * launcher's title and whether its status equals the installed string.
 */
package com.hd.plane.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.plane.ApplyActivity;
import com.hd.plane.R;
import com.hd.plane.util.PackageUtil;

/**
 * The launchers, each with its icon and install status; a tap opens its apply screen.
 */
public class LauncherFragment extends Fragment {

    /**
     * Subclasses override this only to swap the layout, which must still contain launcher_list.
     */
    protected int getLayout() {
        return R.layout.fragment_launcher;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        final String[] titles = getResources().getStringArray(R.array.launcher_titles);
        final String[] packages = getResources().getStringArray(R.array.launcher_packages);
        TypedArray iconArray = getResources().obtainTypedArray(R.array.launcher_icons);
        final int[] icons = new int[titles.length];
        // The icon ids are copied into an int array so the TypedArray can be recycled at once; a
        // missing entry gives 0.
        for (int i = 0; i < titles.length; i++)
            icons[i] = iconArray.getResourceId(i, 0);
        iconArray.recycle();

        AbsListView list = (AbsListView) view.findViewById(R.id.launcher_list);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_launcher, R.id.launcher_name, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView puts the title into launcher_name; the icon and status are set on
                // every bind because row views are reused.
                View item = super.getView(position, convertView, parent);
                ((ImageView) item.findViewById(R.id.launcher_icon)).setImageResource(icons[position]);
                ((TextView) item.findViewById(R.id.launcher_status)).setText(PackageUtil.getInstallStatus(getContext(), packages[position]));
                return item;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Installed is decided by comparing text, so it holds only when getInstallStatus
                // returns exactly the installed string.
                boolean installed = PackageUtil.getInstallStatus(getActivity(), packages[position]).equals(getString(R.string.installed));
                startActivity(new Intent(getActivity(), ApplyActivity.class)
                        .putExtra("extra_name", titles[position])
                        .putExtra("extra_installed", installed));
            }
        });
        return view;
    }
}
