/*
 * Gathers wallpaper image locations into one list and shows them in a three-column RecyclerView,
 * with Glide loading each cell. refresh() rebuilds the list in this order: the files in the
 * saved-wallpaper folder, the thumbnail URIs of liked wallpapers, then the installed themes'
 * wallpaper paths once wallpaperItems is set.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.model.s.widget.DeferredTask;

import java.io.File;
import java.util.ArrayList;

import bean.ThemeItem;
import bean.WallpaperBean;
import drawable.PlaceholderDrawable;
import progress.FavoriteUtils;

/** The user's wallpapers: saved in the store's folder, liked, and those of the installed themes. */
public class MineWallpaperView extends TabView {
    /**
     * Never assigned in this class; while it is null, refresh() adds no theme wallpapers.
     */
    public ArrayList<ThemeItem> wallpaperItems;
    public final ArrayList<String> images = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView cell = new ImageView(context);
            // Each cell fills its column's width and is 400 px tall.
            cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 400));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Glide takes either a file path or a URI string and shows the placeholder until the
            // image loads.
            Glide.with(context).load(images.get(position)).placeholder(new PlaceholderDrawable(context)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    };

    public MineWallpaperView(Context context) {
        super(context);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        grid.setAdapter(adapter);
        addView(grid);
        // wallpaperItems is still null here, so this first pass has no theme wallpapers.
        refresh();
        // The installed themes' wallpapers are copied out, then shown.
        post(new DeferredTask(this, 14));
        // Posted after the task, so this second refresh runs after that task on the same queue.
        post(this::refresh);
    }

    @Override
    public void refresh() {
        images.clear();
        File[] saved = FavoriteUtils.wallpaperDir == null ? null : new File(FavoriteUtils.wallpaperDir).listFiles();
        if (saved != null) {
            for (File file : saved) {
                images.add(file.getPath());
            }
        }
        for (Object liked : FavoriteUtils.getFavorites()) {
            // Each favourite must be a WallpaperBean, or the cast throws.
            images.add(((WallpaperBean) liked).WallpaperThumbUri);
        }
        if (wallpaperItems != null) {
            for (ThemeItem theme : wallpaperItems) {
                images.add(theme.wallpaperPath);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts; only RESULT_OK triggers the rebuild.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }
}
