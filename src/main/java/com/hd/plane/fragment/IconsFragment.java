/*
 * Inflates a ViewPager with a TabLayout; IconsFragmentAdapter supplies the pages and their titles,
 * and setupWithViewPager creates one tab per page and keeps the selected tab and page in step.
 */
package com.hd.plane.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hd.plane.R;
import com.hd.plane.fragment.adapters.IconsFragmentAdapter;

/**
 * The icons screen: one tab per icon category.
 */
public class IconsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icons, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one and follow its lifecycle.
        pager.setAdapter(new IconsFragmentAdapter(getChildFragmentManager(), getActivity()));
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(pager);
        return view;
    }
}
