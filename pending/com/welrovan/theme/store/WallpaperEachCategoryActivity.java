package com.welrovan.theme.store;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.view.WallpaperFeedView;

/** The store's wallpapers of one category (extra "category"). */
public class WallpaperEachCategoryActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_each_category_activity);
        String category = getIntent().getStringExtra("category");
        ((TextView) findViewById(R.id.title_text)).setText(category);
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        WallpaperFeedView feedView = new WallpaperFeedView(this, null);
        feedView.setup(category);
        ((ViewGroup) findViewById(R.id.fragment)).addView(feedView);
    }
}
