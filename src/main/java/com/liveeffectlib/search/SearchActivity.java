package com.liveeffectlib.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.Locale;

/** Finds live wallpapers of the loaded list by name. */
public class SearchActivity extends AppCompatActivity implements TextWatcher {
    public static final ArrayList searchItems = new ArrayList();
    public static final ArrayList resultList = new ArrayList();
    private WallpaperRecyclerView results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_search);
        results = findViewById(R.id.wallpaper_recycle_view);
        results.showHeader = false;
        results.showFooter = false;
        ((EditText) findViewById(R.id.search_edit)).addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        resultList.clear();
        for (Object item : searchItems) {
            if (!query.isEmpty() && ((WallpaperItem) item).name.toLowerCase(Locale.ROOT).contains(query)) {
                resultList.add(item);
            }
        }
        results.setData(resultList);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
