package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** A row of live wallpapers, by name; it shows a spinner until its items arrive. */
public class LiveWallpaperFeedView extends FrameLayout {

    /** The views the feed's loader reaches. */
    public static final class Binding {
        public View loadingView;
    }

    public final Binding binding = new Binding();
    public final ArrayList<Object> items = new ArrayList<>();
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView card = new TextView(parent.getContext());
            card.setLayoutParams(new RecyclerView.LayoutParams(240, ViewGroup.LayoutParams.MATCH_PARENT));
            card.setGravity(Gravity.CENTER);
            card.setBackgroundColor(0xFF5E35B1);
            card.setTextColor(0xFFFFFFFF);
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 400));
        binding.loadingView = new ProgressBar(context);
        addView(binding.loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }
}
