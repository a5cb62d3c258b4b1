package com.liveeffectlib.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.search.SearchActivity;
import com.model.s10.launcher.R;

import java.util.ArrayList;

import wallpaper.WallpaperFiles;

/** The live wallpapers of the server's list, of one category when one is given; they can be searched. */
public class WallpaperListActivity extends AppCompatActivity {

    public static void start(Context context, String category) {
        context.startActivity(new Intent(context, WallpaperListActivity.class).putExtra("category", category));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_view);
        WallpaperRecyclerView list = findViewById(R.id.wallpaper_recycle_view);
        String category = getIntent().getStringExtra("category");
        findViewById(R.id.search_button).setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        new Thread(() -> {
            try {
                ArrayList<WallpaperItem> items = WallpaperFiles.loadList(this);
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
