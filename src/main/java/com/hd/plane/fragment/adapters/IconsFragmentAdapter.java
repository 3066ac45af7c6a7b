/*
 * Builds a six-page fragment pager of icon categories. getItem wraps the icon collection that
 * IconLoad returns for a position in a new Icons_base fragment, and getPageTitle reads the
 * matching section title from string resources. getCount, getItem and getPageTitle must agree on
 * positions 0 to 5, so adding or reordering a page means changing all three together.
 */
package com.hd.plane.fragment.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hd.plane.R;
import com.hd.plane.core.IconLoad;
import com.hd.plane.fragment.icons.fragment.Icons_base;

public class IconsFragmentAdapter extends FragmentPagerAdapter {
    Context mContext;
    FragmentManager mFragman;

    public IconsFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        mFragman = fm;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0–5 matches no case and returns null. getCount limits the pager to
        // those six positions.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new Icons_base(IconLoad.getIconsNew());
                break;
            case 1:
                fragment = new Icons_base(IconLoad.getIconsApps());
                break;
            case 2:
                fragment = new Icons_base(IconLoad.getIconsGames());
                break;
            case 3:
                fragment = new Icons_base(IconLoad.getIconsGoogle());
                break;
            case 4:
                fragment = new Icons_base(IconLoad.getIconsSystem());
                break;
            case 5:
                fragment = new Icons_base(IconLoad.getIconsMisc());
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position n maps to R.string.icon_section(n+1). For example, position 2 gives
        // icon_section3, the title of the page that getItem builds from IconLoad.getIconsGames().
        // Positions outside 0–5 return null.
        String title = null;
        switch (position) {
            case 0:
                title = mContext.getString(R.string.icon_section1);
                break;
            case 1:
                title = mContext.getString(R.string.icon_section2);
                break;
            case 2:
                title = mContext.getString(R.string.icon_section3);
                break;
            case 3:
                title = mContext.getString(R.string.icon_section4);
                break;
            case 4:
                title = mContext.getString(R.string.icon_section5);
                break;
            case 5:
                title = mContext.getString(R.string.icon_section6);
                break;
        }
        return title;
    }
}
