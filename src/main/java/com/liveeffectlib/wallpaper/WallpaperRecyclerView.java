/*
 * Adapts its items list into plain text rows of one view type, with an optional title row before
 * the items and an optional end row after them; subclasses can change how an item row looks by
 * overriding bind.
 */
package com.liveeffectlib.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.preview.PreviewActivity;
import com.model.s10.launcher.R;

import java.util.ArrayList;

/** A list of live wallpapers, with a title row and an end row; a tap opens the wallpaper's preview. */
public class WallpaperRecyclerView extends RecyclerView {
    public boolean showHeader = true;
    public boolean showFooter = true;
    public final ArrayList items = new ArrayList();

    public WallpaperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                // With 5 items and both extra rows this is 7: position 0 is the title, 1 to 5 are
                // items and 6 is the end row.
                return items.size() + (showHeader ? 1 : 0) + (showFooter ? 1 : 0);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(32, 32, 32, 32);
                row.setTextSize(18);
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                TextView row = (TextView) holder.itemView;
                // Shifts past the title row; below zero is the title, and at or past items.size()
                // is the end row.
                int index = position - (showHeader ? 1 : 0);
                // Rows are recycled, so a title or end row reusing an item's view would otherwise
                // keep that item's click.
                row.setOnClickListener(null);
                if (index < 0 || index >= items.size()) {
                    row.setText(index < 0 ? R.string.live_wallpaper_title : R.string.live_wallpaper_end);
                } else {
                    bind(row, items.get(index));
                }
            }
        });
    }

    protected void bind(TextView row, Object object) {
        WallpaperItem item = (WallpaperItem) object;
        row.setText(item.lock ? getContext().getString(R.string.live_wallpaper_locked, item.name) : item.name);
        row.setOnClickListener(v -> PreviewActivity.startPreview(getContext(), item, false));
    }

    public void setData(ArrayList list) {
        // The list's contents are copied in, so later changes to the caller's list do not show
        // until setData is called again.
        items.clear();
        items.addAll(list);
        getAdapter().notifyDataSetChanged();
    }
}
