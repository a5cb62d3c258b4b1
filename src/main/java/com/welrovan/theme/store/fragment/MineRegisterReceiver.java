/*
 * On any broadcast, refreshes each TabView among the fragment's tab views; other objects in that
 * list are skipped.
 */
package com.welrovan.theme.store.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.TabView;

import theme.store.tab.MineTabFragment;

/** The user's themes, wallpapers or likes changed: the "mine" pages are read again. */
public class MineRegisterReceiver extends BroadcastReceiver {
    private final MineTabFragment fragment;

    public MineRegisterReceiver(MineTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (Object view : fragment.getTabViews()) {
            // getTabViews yields plain objects, and only TabView has refresh.
            if (view instanceof TabView) {
                ((TabView) view).refresh();
            }
        }
    }
}
