/*
 * Shows the favourite wallpapers from FavoriteUtils.getFavorites() in a three-column grid, each
 * cell an ImageView that Glide fills with the item's thumbnail. The list is read once, when the
 * view is built, and the adapter counts and binds straight from the wallpapers field, so a new
 * list there shows only after the adapter is notified.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import bean.WallpaperBean;
import progress.FavoriteUtils;

/** The wallpapers the user liked, three thumbnails to a row. */
public class WallpaperLocalView extends RecyclerView {
    public final Context context;
    public ArrayList wallpapers = FavoriteUtils.getFavorites();
    public BroadcastReceiver receiver;
    public final Adapter<ViewHolder> adapter = new Adapter<ViewHolder>() {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView thumb = new ImageView(context);
            // Cell height is half the parent's width while each of the three columns is about a
            // third wide, so cells are taller than wide: a 900 px grid gives cells about 300 px
            // wide and 450 px tall.
            thumb.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, parent.getWidth() / 2));
            return new ViewHolder(thumb) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The raw list is cast per element, so every favourite must be a bean.WallpaperBean or
            // binding throws ClassCastException.
            Glide.with(context).load(((WallpaperBean) wallpapers.get(position)).WallpaperThumbUri).centerCrop().into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return wallpapers.size();
        }
    };

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(adapter);
    }
}
