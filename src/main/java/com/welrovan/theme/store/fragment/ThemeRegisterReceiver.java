package com.welrovan.theme.store.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import theme.store.tab.ThemeTabFragment;

/** A theme package came or went: the theme tab's feed is loaded again. */
public class ThemeRegisterReceiver extends BroadcastReceiver {
    private final ThemeTabFragment fragment;

    public ThemeRegisterReceiver(ThemeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.themeFeedView.refresh();
    }
}
