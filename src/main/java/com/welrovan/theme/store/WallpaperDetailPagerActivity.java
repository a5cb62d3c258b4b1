package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lib.request.ServerUrl;
import com.model.s10.launcher.R;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.themepreview.PreviewProgressTask;
import app.themepreview.WallpaperPreviewCallback;
import app.themepreview.WallpaperSaveTask;
import coroutines.CoroutineHelper;
import coroutines.IoDispatcher;
import coroutines.MainDispatcher;
import download.DownloadProgressListener;
import request.LoadListener;
import target.ImageTarget;
import wallpaper.WallpaperHolder;

/**
 * Store wallpapers (extra "wallpapers": their paths on the store's server, else the store's whole
 * list; "position": the one shown first) one per page, each with its download progress. Download saves the shown one under
 * wallpapers; Set opens it in WallpaperSetActivity.
 */
public class WallpaperDetailPagerActivity extends Activity {
    public final ArrayList<File> wallpapers = new ArrayList<>();
    private ArrayList<String> mUrls;
    private WallpaperHolder[] mHolders;
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wallpaper_new_detail_activity);
        mPager = findViewById(R.id.wp_detail_pager);
        findViewById(R.id.wp_detail_download).setOnClickListener(v -> download(mPager.getCurrentItem()));
        findViewById(R.id.wp_detail_set).setOnClickListener(v -> startActivity(new Intent(this, WallpaperSetActivity.class)
                .putExtra("path", wallpapers.get(mPager.getCurrentItem()).getPath())));
        ArrayList<String> urls = getIntent().getStringArrayListExtra("wallpapers");
        if (urls != null) {
            show(urls);
            return;
        }
        new Thread(() -> {
            ArrayList<String> all = new ArrayList<>();
            try {
                JSONArray list = new JSONObject(WpaperConfigService.load()).getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    all.add(list.getJSONObject(i).getString("path"));
                }
            } catch (Exception e) {
                // no list: no pages
            }
            runOnUiThread(() -> show(all));
        }).start();
    }

    private void show(ArrayList<String> urls) {
        mUrls = urls;
        File dir = new File(getExternalFilesDir(null), ".ThemePlay/wallpaper");
        mHolders = new WallpaperHolder[mUrls.size()];
        for (int i = 0; i < mUrls.size(); i++) {
            wallpapers.add(new File(dir, Uri.parse(mUrls.get(i)).getLastPathSegment()));
            mHolders[i] = new WallpaperHolder();
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                WallpaperPreviewItemView item = new WallpaperPreviewItemView(WallpaperDetailPagerActivity.this);
                mHolders[position].previewView = item;
                container.addView(item);
                load(position, p -> runOnUiThread(new PreviewProgressTask(item, p)), new WallpaperPreviewCallback(item));
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                mHolders[position].previewView = null;
            }
        });
        mPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /** Downloads the wallpaper again and saves it (the join's WallpaperDownloadCallback takes this over). */
    private void download(int position) {
        load(position, p -> {
        }, new LoadListener() {
            @Override
            public void onLoadFailed(ImageTarget target) {
            }

            @Override
            public void onResourceReady(Object resource, ImageTarget target) {
                CoroutineHelper.launch(MainDispatcher.INSTANCE, IoDispatcher.io, new WallpaperSaveTask((BitmapDrawable) resource,
                        WallpaperDetailPagerActivity.this, position, null), 2);
            }
        });
    }

    /** Fetches the wallpaper at position off the UI thread, telling its progress, then its picture. */
    private void load(int position, DownloadProgressListener progress, LoadListener listener) {
        new Thread(() -> {
            BitmapDrawable drawable = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrl.resolve(mUrls.get(position))).openConnection();
                int length = connection.getContentLength();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream()) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        progress.onProgress(length > 0 ? out.size() * 100 / length : 0);
                    }
                }
                drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()));
            } catch (IOException e) {
                // not loaded: the listener hears of the failure
            }
            BitmapDrawable result = drawable;
            runOnUiThread(() -> {
                if (result != null && result.getBitmap() != null) {
                    listener.onResourceReady(result, null);
                } else {
                    listener.onLoadFailed(null);
                }
            });
        }).start();
    }
}
