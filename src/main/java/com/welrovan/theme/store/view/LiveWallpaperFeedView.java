/*
 * Shows live wallpapers as a one-column list of text rows, each labelled with String.valueOf of
 * its item, with a ProgressBar over the list. The constructor starts a WallpaperLoadTask at once,
 * whose callback is a MultiTypeHolder wrapping this view. items and binding.loadingView are public
 * fields for outside code to fill and hide; the adapter reads items directly, so changes show only
 * after it is notified.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.wrapper.MultiTypeHolder;
import livewallpaper.WallpaperLoadTask;
import theme.store.tab.ClickActionListener;

/** A row of live wallpapers by name, with a spinner until they arrive; a tap previews one. */
public class LiveWallpaperFeedView extends FrameLayout {

    public static final class Binding {
        public View loadingView;
    }

    public final Binding binding = new Binding();
    public final ArrayList<Object> items = new ArrayList<>();
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // simple_list_item_1's root is a TextView, which is what lets the bind cast itemView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
            // Set on every bind, so a recycled row acts on its current item, not the one it first
            // showed.
            holder.itemView.setOnClickListener(new ClickActionListener(2, LiveWallpaperFeedView.this, items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(list);
        binding.loadingView = new ProgressBar(context);
        // Added after the list so it draws on top, placed at the top-left because no gravity is
        // given.
        addView(binding.loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        WallpaperLoadTask task = new WallpaperLoadTask(context);
        task.callback = new MultiTypeHolder(this, 11);
        // The load starts with construction, so each new view loads again.
        task.execute();
    }
}
