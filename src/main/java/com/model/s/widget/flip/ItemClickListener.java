/*
 * Dispatches a click by mode, casting target and item to what that mode needs. Modes other than 1
 * and 5 do nothing.
 */
package com.model.s.widget.flip;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrovan.theme.store.ThemeSearchMainActivity;
import com.welrovan.theme.store.WallpaperDetailPagerActivity;

import java.util.ArrayList;

import bean.WallpaperBean;
import theme.store.tab.WallpaperFeedFragment;

/**
 * The store screens' merged click handler (mode, target, item): 1 opens a feed's wallpaper in the
 * wallpaper pages, 5 searches for a tapped tag.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object item;

    public ItemClickListener(int mode, Object target, Object item) {
        this.mode = mode;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            WallpaperFeedFragment fragment = (WallpaperFeedFragment) target;
            // Paths are collected in feed order, so the position from indexOf (-1 if item is not
            // in the list) points at the tapped wallpaper in the pager's list.
            ArrayList<String> paths = new ArrayList<>();
            for (WallpaperBean wallpaper : fragment.wallpapers) {
                paths.add(wallpaper.path);
            }
            fragment.startActivity(new Intent(view.getContext(), WallpaperDetailPagerActivity.class)
                    .putStringArrayListExtra("wallpapers", paths).putExtra("position", fragment.wallpapers.indexOf(item)));
        } else if (mode == 5) {
            ThemeSearchMainActivity activity = (ThemeSearchMainActivity) target;
            activity.binding.searchEdit.setText(((TextView) item).getText());
            // Selecting at the text's length puts the cursor after the copied tag.
            activity.binding.searchEdit.setSelection(activity.binding.searchEdit.length());
        }
    }
}
