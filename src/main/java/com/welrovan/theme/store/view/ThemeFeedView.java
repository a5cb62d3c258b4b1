/*
 * Shows the store's themes in a two-column grid. refresh reads the theme list from
 * ThemeConfigService on a background thread, which may fetch it from the server, and posts the
 * result to the main thread, where setThemes replaces the list and redraws. Each bind loads the
 * preview with Glide, sets the title, the new badge and the like state from ThemeActionUtils, and
 * wires the like button and the whole card to their click listeners.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;
import com.welrovan.theme.store.beans.ThemeDataBeans;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;
import java.util.List;

import databinding.ItemBinding;
import drawable.PlaceholderDrawable;
import executor.BackgroundExecutor;
import theme.store.tab.FeedClickListener;
import themeclick.ThemeDetailClickListener;
import theme.store.tab.WallpaperViewHolder;

/** The store's themes in a grid of previews, each with its like button. */
public class ThemeFeedView extends FrameLayout {
    /**
     * Read by the adapter on the main thread, so it is changed there only.
     */
    public final ArrayList<ThemeDataBeans> themes = new ArrayList<>();
    public final RecyclerView.Adapter<WallpaperViewHolder> adapter = new RecyclerView.Adapter<WallpaperViewHolder>() {
        @Override
        public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WallpaperViewHolder(DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.theme_latest_view_item, parent, false));
        }

        @Override
        public void onBindViewHolder(WallpaperViewHolder holder, int position) {
            // The holder's binding is cast to ItemBinding, which theme_latest_view_item must
            // produce.
            bind((ItemBinding) holder.binding, themes.get(position));
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }
    };

    public ThemeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 2));
        list.setAdapter(adapter);
        addView(list);
    }

    public void refresh() {
        BackgroundExecutor.execute(() -> {
            ArrayList<ThemeDataBeans> loaded = ThemeConfigService.getThemes();
            // Hops back to the main thread because the adapter must be changed and notified there.
            new Handler(Looper.getMainLooper()).post(() -> setThemes(loaded));
        });
    }

    public void setThemes(List<ThemeDataBeans> list) {
        // Clearing first means passing themes itself would leave the list empty.
        themes.clear();
        themes.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void bind(ItemBinding binding, ThemeDataBeans theme) {
        Context context = getContext();
        // A PlaceholderDrawable shows while the preview downloads.
        Glide.with(context).load(theme.previewUrl).placeholder(new PlaceholderDrawable(context)).into(binding.previewImage);
        binding.titleText.setText(theme.name);
        binding.badge.setVisibility(theme.isNew ? VISIBLE : GONE);
        // The stored count goes in and the adjusted one is written back to the bean, so later
        // binds and the like listener see it.
        theme.likeCount = ThemeActionUtils.getLikeCount(context, theme.likeCount, theme.packageName);
        binding.likeCount.setText(String.valueOf(theme.likeCount));
        theme.liked = ThemeActionUtils.isLiked(context, theme.packageName);
        binding.likeIcon.setImageResource(theme.liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        // Gets the theme and this row's binding so a tap can update that row.
        binding.likeButton.setOnClickListener(new FeedClickListener(this, theme, 1, binding));
        binding.getRoot().setOnClickListener(new ThemeDetailClickListener(3, this, theme));
    }
}
