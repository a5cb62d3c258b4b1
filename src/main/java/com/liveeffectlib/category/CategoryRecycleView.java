package com.liveeffectlib.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;

import java.util.ArrayList;

/** The live wallpapers' categories with their counts; a tap lists the category's wallpapers. */
public class CategoryRecycleView extends WallpaperRecyclerView {
    private ArrayList wallpapers = new ArrayList();

    public CategoryRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showHeader = false;
        showFooter = false;
    }

    public void setData(ArrayList wallpapers, ArrayList categories) {
        this.wallpapers = wallpapers;
        setData(categories);
    }

    @Override
    protected void bind(TextView row, Object category) {
        int count = 0;
        for (Object item : wallpapers) {
            count += category.equals(((WallpaperItem) item).category) ? 1 : 0;
        }
        row.setText(category + " (" + count + ")");
        row.setOnClickListener(v -> WallpaperListActivity.start(getContext(), (String) category));
    }
}
