/*
 * Fetches the wallpaper list text off the main thread, parses it and keeps only the given
 * category, then on the UI thread fills both the list view and SearchActivity's shared search
 * items, so a search opened afterwards works over the same items. A failed fetch or parse only
 * shows a toast.
 */
package com.liveeffectlib.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lib.request.Request;
import com.liveeffectlib.search.SearchActivity;
import com.model.s10.launcher.R;

import java.util.ArrayList;

import app.clicks2.ClickHandler;
import wallpaper.WallpaperFiles;

/** The server's live wallpapers, those of one category when one is given; they can be searched. */
public class WallpaperListActivity extends AppCompatActivity {

    /**
     * A null category shows every item; see the filter in onCreate.
     */
    public static void start(Context context, String category) {
        context.startActivity(new Intent(context, WallpaperListActivity.class).putExtra("category", category));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_view);
        WallpaperRecyclerView list = findViewById(R.id.wallpaper_recycle_view);
        View back = findViewById(R.id.back_button);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new ClickHandler(this, 2));
        View search = findViewById(R.id.search_edit);
        // Without focus the field cannot take typing, so a tap opens the search screen instead.
        search.setFocusable(false);
        search.setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        String category = getIntent().getStringExtra("category");
        new Thread(() -> {
            try {
                ArrayList<WallpaperItem> items = WallpaperFiles.parse(this, Request.getText("live_wallpaper/list.json"));
                // With a null category nothing is removed; otherwise an item stays only if its
                // category equals the given one exactly.
                items.removeIf(item -> category != null && !category.equals(item.category));
                runOnUiThread(() -> {
                    SearchActivity.searchItems.clear();
                    SearchActivity.searchItems.addAll(items);
                    list.setData(items);
                });
            } catch (Exception e) {
                runOnUiThread(() -> Toast.makeText(this, R.string.live_wallpaper_load_error, Toast.LENGTH_SHORT).show());
            }
        }).start();
    }
}
