/*
 * The theme store's tabbed home. After initializing ThemeConfigService it builds three pages (a
 * feed, the sorted latest view and a category list), puts them in a pager, labels matching tabs
 * and links the tab layout to the pager. It then selects the first tab and asks both feed views to
 * load.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.view.ThemeFeedView;

import java.util.Arrays;

import app.clicks2.ClickHandler;
import app.themepreview.FeedPagerAdapter;
import app.transition.Bridge;
import databinding.ThemeTabBinding;

public class ThemeTabActivity extends Activity {
    public static boolean themeApplied;
    public ThemeTabBinding binding;
    public ThemeLatestView latestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This comes before any page is built, because the category page's background fetch calls
        // ThemeConfigService.load.
        ThemeConfigService.initialize(this);
        binding = DataBindingUtil.setContentView(this, R.layout.theme_tab_activity);
        ThemeFeedView feedView = new ThemeFeedView(this, null);
        latestView = new ThemeLatestView(this, null);
        binding.viewPager.setAdapter(new FeedPagerAdapter(Arrays.asList(feedView, latestView,
                ThemeEachCategoryActivity.categoryPage(this, ThemeConfigService::load, ThemeEachCategoryActivity.class))));
        binding.tabLayout.addTab(0, getString(R.string.theme_feed), view -> selectTab(0));
        binding.tabLayout.addTab(1, getString(R.string.wallpaper_tab_latest), new Bridge(this, 0));
        binding.tabLayout.addTab(2, getString(R.string.theme_categories_tab_name), view -> selectTab(2));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.extraButton.setOnClickListener(new app.rahmen.widget.ActionClickListener(this, 15));
        binding.actionButton.setOnClickListener(new ClickHandler(this, 19));
        // Setting the pager and the tab layout together starts both on the same page.
        selectTab(0);
        feedView.refresh();
        latestView.refresh();
    }

    public void selectTab(int position) {
        binding.viewPager.setCurrentItem(position);
        binding.tabLayout.selectTab(position);
    }
}
