/*
 * Finds two preferences from R.xml.preferences by key and shows the byte counts from ThemeApp as
 * short sizes, e.g. 1536000 bytes shows as about 1.5 MB. Each click clears through ThemeApp and
 * then recomputes both summaries, so the sizes shown follow the change.
 */
package com.hd.plane.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.format.Formatter;

import com.hd.plane.R;
import com.hd.plane.ThemeApp;

/**
 * Clear cache and clear saved wallpapers, each with the size it would free.
 */
public class SettingsFragment extends PreferenceFragment {
    private Preference cachePreference;
    private Preference wallpaperPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // These keys must match preferences.xml; otherwise findPreference returns null and the
        // setup below throws.
        cachePreference = findPreference("clear_cache");
        wallpaperPreference = findPreference("clear_wallpapers");
        // Summaries are filled once at creation and after that only after a click.
        updateSummaries();
        cachePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ThemeApp.clearCache(getActivity());
                updateSummaries();
                // Returning true marks the click as handled.
                return true;
            }
        });
        wallpaperPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ThemeApp.clearWallpapers();
                updateSummaries();
                return true;
            }
        });
    }

    private void updateSummaries() {
        cachePreference.setSummary(Formatter.formatShortFileSize(getActivity(), ThemeApp.getCacheSize()));
        wallpaperPreference.setSummary(Formatter.formatShortFileSize(getActivity(), ThemeApp.getWallpaperFolderSize()));
    }
}
