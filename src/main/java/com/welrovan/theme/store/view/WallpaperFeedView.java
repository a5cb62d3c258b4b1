package com.welrovan.theme.store.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import theme.store.tab.WallpaperFeedFragment;

/** The store's wallpaper feed: it holds the wallpaper grid fragment once it is on screen. */
public class WallpaperFeedView extends FrameLayout {
    private final WallpaperFeedFragment fragment = new WallpaperFeedFragment();

    public WallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(View.generateViewId());
    }

    /** The feed shows the wallpapers of this category; of all categories for null. */
    public void setup(Object category) {
        Bundle args = new Bundle();
        args.putString("category", (String) category);
        fragment.setArguments(args);
    }

    public void load() {
        if (fragment.getView() != null) {
            fragment.load();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (!fragment.isAdded()) {
                ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                        .add(getId(), fragment).commitNowAllowingStateLoss();
            }
        });
    }
}
