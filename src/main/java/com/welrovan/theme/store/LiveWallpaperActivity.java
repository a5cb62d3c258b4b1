/*
 * Shows live wallpapers on two ViewPager pages, a latest list and a category list, with a tab bar
 * kept on the same index as the pager. onCreate inflates both pages, links the tabs and the pager,
 * then starts a WallpaperLoadTask whose callback holds this activity. applySort gives the
 * wallpaper list a new order and passes it to the list page. onDestroy empties the static result
 * list of SearchActivity.
 */
package com.welrovan.theme.store;

import app.transition.Bridge;

import app.clicks.ActionClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import tiles.TileList;

import com.liveeffectlib.category.CategoryRecycleView;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;
import com.model.s10.launcher.R;

import livewallpaper.WallpaperLoadTask;
import livewallpaper.WallpaperPagerAdapter;

import util.WallpaperNameComparator;

import app.wrapper.MultiTypeHolder;

import java.util.ArrayList;
import java.util.Collections;

import databinding.LiveWallpaperTabBinding;

public class LiveWallpaperActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public LiveWallpaperTabBinding binding;
    public WallpaperPagerAdapter pagerAdapter;

    public static final int DEFAULT_MODE = 0;

    public final ArrayList wallpaperList = new ArrayList<>();
    public final ArrayList categoryList = new ArrayList<>();

    public View wallpaperView;
    public WallpaperRecyclerView wallpaperRecycleView;
    public CategoryRecycleView categoryRecycleView;

    /**
     * Needs onCreate to have run, since it writes to wallpaperRecycleView. The caller's list is
     * never reordered; any mode other than 1 or 2, DEFAULT_MODE 0 included, passes the copy on in
     * its original order.
     */
    public static void applySort(LiveWallpaperActivity activity, ArrayList list, int mode) {
        // Mode 2 sorts a copy of the list, mode 1 shuffles it
        ArrayList copy = new ArrayList(list);
        if (mode == 2) {
            Collections.sort(copy, new WallpaperNameComparator(3));
        } else if (mode == 1) {
            Collections.shuffle(copy);
        }
        activity.wallpaperRecycleView.setData(copy);
    }

    @Override
    public final void onBackPressed() {
        // Finishes directly rather than going through the superclass handling.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.live_wallpaper_tab_activity);
        pagerAdapter = new WallpaperPagerAdapter();
        wallpaperView = LayoutInflater.from(this).inflate(R.layout.live_wallpaper_view, null);
        wallpaperRecycleView = wallpaperView.findViewById(R.id.wallpaper_recycle_view);
        // Turns off the list's header and footer for this screen.
        wallpaperRecycleView.showHeader = false;
        wallpaperRecycleView.showFooter = false;
        categoryRecycleView = (CategoryRecycleView) LayoutInflater.from(this).inflate(R.layout.live_wallpaper_category_view, null);

        // The page order fixes the indices: the list page is 0 and the categories page is 1,
        // matching the tab indices below and the position that onPageSelected forwards.
        pagerAdapter.pages.add(wallpaperView);
        pagerAdapter.pages.add(categoryRecycleView);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabs.addTab(0, getString(R.string.wallpaper_tab_latest), new TileList(this, 18));
        binding.tabs.addTab(1, getString(R.string.theme_categories_tab_name), new Bridge(this, 18));
        // Linked only after both tabs exist, and tab 0 is selected to match the pager's first
        // page.
        binding.tabs.setViewPager(binding.viewPager);
        binding.tabs.selectTab(0);
        // Swipes reach onPageSelected through this listener, which moves the tab highlight along
        // with the pager.
        binding.viewPager.addOnPageChangeListener(this);
        binding.button.setOnClickListener(new ActionClickListener(this, 14));

        // Execute wallpaper loading task
        WallpaperLoadTask loadTask = new WallpaperLoadTask(getApplicationContext());
        // The callback is set before execute so that it is already in place when the task reports
        // its results.
        loadTask.callback = new MultiTypeHolder(this, 22);
        loadTask.execute();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        binding.tabs.selectTab(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The search results are held in a static list, so it is cleared here so that they do not
        // carry over into the next screen that reads it.
        SearchActivity.resultList.clear();
    }
}
