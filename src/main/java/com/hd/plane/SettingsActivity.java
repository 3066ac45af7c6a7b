/*
 * Shows the settings screen: a themed toolbar with a back arrow above a SettingsFragment, with the
 * status bar tinted on API 19 and below.
 */
package com.hd.plane;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.hd.plane.fragment.SettingsFragment;
import com.hd.plane.util.ThemeUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

@SuppressWarnings("deprecation")
public class SettingsActivity extends AppCompatActivity {

    Toolbar toolbar;
    private final String tag = "SettingsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Theme choices run before super.onCreate so the inflated layout uses them; themetype
        // values other than 0 and 1 apply only the settings theme.
        if (this.getResources().getInteger(R.integer.themetype) == 0) {
            ThemeUtil.applyTheme(this, 0);
        } else if (this.getResources().getInteger(R.integer.themetype) == 1) {
            ThemeUtil.applyTheme(this, 1);
        }
        ThemeUtil.applySettingsTheme(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("   ");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The visible text is set on the toolbar itself after the action bar title is filled with
        // spaces.
        toolbar.setTitle(R.string.drawer_settings);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            WindowManager.LayoutParams winParams = w.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            w.setAttributes(winParams);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.primary);
        }

        // Only a fresh start adds the fragment; on recreation the platform fragment manager
        // restores the existing one, so a second copy is not stacked.
        if (savedInstanceState == null)

            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new SettingsFragment())
                    .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow ends this activity, returning to whichever screen opened it.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void citrus() {}
}
