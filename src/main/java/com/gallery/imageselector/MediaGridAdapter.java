/*
 * Backs the selector's grid: each cell is an ImageView showing an item's thumbnail and is
 * highlighted when the item is in selected. A tap toggles the item in selected, first clearing the
 * others when the activity is in single-choice mode. It then rebinds every cell and shows the item
 * in the activity's preview.
 */
package com.gallery.imageselector;

import android.util.Size;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;

import media.ImageItem;
import wallpapertiles.TileInfo;

/** The grid of a selector: a thumbnail per item; a tap selects it, or unselects it. */
public class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ImageItem> items;
    /**
     * Kept in tap order, which finishSelection keeps for the returned uris.
     */
    public final ArrayList<ImageItem> selected = new ArrayList<>();
    private final ImageSelectorActivity activity;

    public MediaGridAdapter(ImageSelectorActivity activity, List<ImageItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /** Shows the item's thumbnail from the media store, or the placeholder when there is none. */
    static void showThumbnail(ImageView view, ImageItem item, int size) {
        try {
            // Asks the media store for a square thumbnail of size pixels; any exception falls back
            // to the placeholder.
            view.setImageBitmap(view.getContext().getContentResolver().loadThumbnail(item.uri, new Size(size, size), null));
        } catch (Exception e) {
            view.setImageResource(R.drawable.wallpaper_tile_add);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = TileInfo.newView(parent.getContext());
        view.setPadding(6, 6, 6, 6);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        ImageItem item = items.get(position);
        // Uses the cell's layout width as the thumbnail size, so the view from TileInfo.newView
        // needs layout params.
        showThumbnail(view, item, view.getLayoutParams().width);
        // Zero clears the background, which a recycled cell that was selected still carries.
        view.setBackgroundResource(selected.contains(item) ? R.color.selector_checked : 0);
        view.setOnClickListener(v -> {
            // remove returns true when the item was already selected, so a second tap unselects
            // it; matching goes by ImageItem's equals.
            if (!selected.remove(item)) {
                if (activity.singleChoice) {
                    selected.clear();
                }
                selected.add(item);
            }
            // Rebinds every cell, since in single-choice mode a tap can unselect another cell.
            notifyDataSetChanged();
            activity.previewImage(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
