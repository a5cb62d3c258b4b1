/*
 * Hosts three pages (themes, wallpapers, icon packs) in a ViewPager under a row of ripple tabs
 * built in the same order, so a tab's index is its page's index. selectTab() moves the pager and
 * highlights one tab, and a swipe reaches it through the page-change listener. Every page
 * refreshes on each resume.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.AnalyticsTracker;
import app.clicks.IconBridge;
import app.themepreview.FeedPagerAdapter;
import app.transition.Bridge;

public class MineTabActivity extends Activity {
    public final List<View> tabs = new ArrayList<>();
    public Object currentTab;
    public ViewPager viewPager;
    private List<TabView> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.prepare(this);
        setContentView(R.layout.mine_tab_activity);
        viewPager = findViewById(R.id.view_pager);
        // This order must match the titles below, because selectTab(i) relies on it.
        pages = Arrays.asList(new MineThemeTabView(this), new MineWallpaperView(this), new MineIconPackView(this));
        viewPager.setAdapter(new FeedPagerAdapter(pages));
        LinearLayout row = findViewById(R.id.mine_tabs);
        int[] titles = {R.string.theme, R.string.wallpaper_title, R.string.play_wallpaper_tab_iconpack};
        for (int title : titles) {
            RippleView tab = new RippleView(this, null);
            TextView label = new TextView(this);
            label.setText(title);
            label.setGravity(Gravity.CENTER);
            tab.addView(label);
            tab.setOnClickListener(v -> currentTab = v);
            // Both dispatchers select the tapped tab once its ripple has run.
            tab.rippleListener = tabs.isEmpty() ? new IconBridge(this) : new Bridge(this, 19);
            row.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // An EXTRA_CURRENT_THEME of 3 opens position 2, the icon packs; any other value, or none,
        // opens the themes page.
        selectTab(getIntent().getIntExtra("EXTRA_CURRENT_THEME", 0) == 3 ? 2 : 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so each page is built by its constructor's refresh and
        // then refreshed once more.
        for (TabView page : pages) {
            page.refresh();
        }
    }

    public void selectTab(int position) {
        // The position must be 0 to 2. ViewPager dispatches onPageSelected only when the page
        // changes, so the re-entry through the listener happens at most once.
        viewPager.setCurrentItem(position);
        currentTab = tabs.get(position);
        for (View tab : tabs) {
            tab.setBackgroundColor(tab == currentTab ? 0xFFBBDEFB : Color.TRANSPARENT);
        }
    }
}
