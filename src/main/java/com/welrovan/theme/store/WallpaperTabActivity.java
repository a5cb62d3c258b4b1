/*
 * Builds the wallpaper store screen: a pager with two pages, the wallpaper feed for all categories
 * and a category page fed by WpaperConfigService::load, and a tab row kept in step with it.
 * selectTab moves both the pager and the tab row, because the tab row follows the pager only on
 * page changes.
 */
package com.welrovan.theme.store;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.welrovan.theme.store.view.WallpaperFeedView;

import java.util.Arrays;

import app.clicks.MultiScreenClickListener;
import app.themepreview.FeedPagerAdapter;
import app.wrapper.MultiTypeHolder;
import databinding.PlayWallpaperBinding;

public class WallpaperTabActivity extends FragmentActivity {
    public PlayWallpaperBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.play_wallpaper_activity);
        WallpaperFeedView feedView = new WallpaperFeedView(this, null);
        // A null category asks the feed for all categories.
        feedView.setup(null);
        binding.viewPager.setAdapter(new FeedPagerAdapter(Arrays.asList(feedView,
                ThemeEachCategoryActivity.categoryPage(this, WpaperConfigService::load, WallpaperEachCategoryActivity.class))));
        // Tab 0 selects its own page when tapped; tab 1 gets a MultiTypeHolder as its listener
        // instead.
        binding.tabLayout.addTab(0, getString(R.string.theme_feed), view -> selectTab(0));
        binding.tabLayout.addTab(1, getString(R.string.theme_categories_tab_name), new MultiTypeHolder(this, 0));
        // From here on, swiping the pager marks the matching tab.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.extraButton.setVisibility(android.view.View.GONE);
        binding.actionButton.setOnClickListener(new MultiScreenClickListener(this, 25));
        // Opens on the feed with its tab marked.
        selectTab(0);
    }

    public void selectTab(int position) {
        binding.viewPager.setCurrentItem(position);
        binding.tabLayout.selectTab(position);
    }
}
