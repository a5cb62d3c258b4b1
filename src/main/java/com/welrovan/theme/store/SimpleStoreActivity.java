/*
 * Hosts the store's tab fragments in one container. The bottom RadioGroup drives the switching
 * through StoreTabListener. switchTo adds each fragment only once, hides the one leaving and shows
 * or adds the next, and the public fragment field records which one is on screen.
 */
package com.welrovan.theme.store;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.model.s10.launcher.R;

import app.themepreview.StoreTabListener;
import theme.store.tab.TabFragment;

/** The store as one screen of tab fragments over a bottom row of tabs. */
public class SimpleStoreActivity extends FragmentActivity {
    public Fragment fragment;
    public TabFragment themeTabFragment;
    public TabFragment wallpaperTabFragment;
    public TabFragment liveWallpaperTabFragment;
    public TabFragment mineTabFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_store_layout);
        RadioGroup tabs = findViewById(R.id.radio_group);
        tabs.setOnCheckedChangeListener(new StoreTabListener(this));
        // The listener is set just above, so it also receives this first check.
        tabs.check(R.id.theme_tab);
    }

    public void switchTo(Fragment from, TabFragment to, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding is skipped when nothing was shown yet or when the same tab is chosen again, so a
        // repeat tap only shows it.
        if (from != null && from != to) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(R.id.fragment, to, tag);
        }
        // Because the commit runs now and tolerates saved state, fragment already names the
        // visible tab when this returns.
        transaction.commitNowAllowingStateLoss();
        fragment = to;
    }
}
