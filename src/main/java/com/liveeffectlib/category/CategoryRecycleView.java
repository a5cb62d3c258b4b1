/*
 * Lists the live wallpaper categories as text rows, reusing WallpaperRecyclerView's row handling
 * without its header or footer. Each row shows the category's toString and, on tap, opens
 * WallpaperListActivity for that category's name.
 */
package com.liveeffectlib.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;

import java.util.ArrayList;

/** The live wallpapers' categories; a tap lists the category's wallpapers. */
public class CategoryRecycleView extends WallpaperRecyclerView {

    public CategoryRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showHeader = false;
        showFooter = false;
    }

    /**
     * The wallpapers list is ignored; only the categories are shown.
     */
    public void setData(ArrayList wallpapers, ArrayList categories) {
        setData(categories);
    }

    @Override
    protected void bind(TextView row, Object category) {
        row.setText(category.toString());
        row.setOnClickListener(v -> WallpaperListActivity.start(getContext(), category.toString()));
    }
}
