/*
 * Shows the wallpapers of one category. It also supplies setUp, shared with
 * ThemeEachCategoryActivity, which sets the common layout, titles it with the "category" extra,
 * makes back finish the activity and returns the category.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.view.WallpaperFeedView;

import theme.store.tab.ClickDispatcher;

/** The store's wallpapers of one category (extra "category"). */
public class WallpaperEachCategoryActivity extends FragmentActivity {

    static String setUp(Activity activity) {
        activity.setContentView(R.layout.wallpaper_each_category_activity);
        String category = activity.getIntent().getStringExtra("category");
        ((TextView) activity.findViewById(R.id.title_text)).setText(category);
        activity.findViewById(R.id.back_button).setOnClickListener(v -> activity.finish());
        return category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WallpaperFeedView feedView = new WallpaperFeedView(this, null);
        // setUp runs as the argument, before the feed's setup, so the layout exists when the feed
        // view is added below.
        feedView.setup(setUp(this));
        // This replaces the back listener setUp just set, so on this screen back taps go to
        // ClickDispatcher with mode 6.
        findViewById(R.id.back_button).setOnClickListener(new ClickDispatcher(this, 6));
        ((ViewGroup) findViewById(R.id.fragment)).addView(feedView);
    }
}
