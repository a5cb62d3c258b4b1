package com.welrovan.theme.store.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import theme.store.tab.WallpaperTabFragment;

/** The wallpaper configuration arrived from the server: the wallpaper tab's feed loads it. */
public class WallpaperInitReceiver extends BroadcastReceiver {
    private final WallpaperTabFragment fragment;

    public WallpaperInitReceiver(WallpaperTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.wallpaperFeedView.load();
    }
}
