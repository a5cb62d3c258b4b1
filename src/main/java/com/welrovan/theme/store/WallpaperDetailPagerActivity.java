/*
 * Each server path maps to a local file under .ThemePlay/wallpaper, named by its last segment, and
 * to a WallpaperHolder that points at the page's view while the page exists. load runs one fetch
 * on a new thread, reports percentages to a progress listener, and hands the decoded picture, or a
 * failure, to a LoadListener on the UI thread. Page creation calls it with preview callbacks, and
 * the download button calls it again with callbacks that receive the holder, button and position.
 */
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
import com.liveeffectlib.views.DownloadProgressButton;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import app.themepreview.PreviewProgressTask;
import app.themepreview.WallpaperDownloadCallback;
import app.themepreview.WallpaperPreviewCallback;
import app.themepreview.WallpaperProgressCallback;
import download.DownloadProgressListener;
import request.LoadListener;
import wallpaper.WallpaperHolder;

/**
 * Store wallpapers one per page, each loaded with its progress (extra "wallpapers": their paths on
 * the server, "position": the first shown). Download fetches the shown one again, with its
 * progress on the button, and saves it under wallpapers; Set opens it in WallpaperSetActivity.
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
        // The clicked view is cast to DownloadProgressButton, and the position is that of the page
        // showing at click time.
        findViewById(R.id.wp_detail_download).setOnClickListener(v -> download((DownloadProgressButton) v, mPager.getCurrentItem()));
        // This passes the page's local path, whatever has been written there so far.
        findViewById(R.id.wp_detail_set).setOnClickListener(v -> startActivity(new Intent(this, WallpaperSetActivity.class)
                .putExtra("path", wallpapers.get(mPager.getCurrentItem()).getPath())));
        ArrayList<String> urls = getIntent().getStringArrayListExtra("wallpapers");
        // A missing extra becomes an empty list, so the pager has no pages and the holder array is
        // empty.
        mUrls = urls != null ? urls : new ArrayList<>();
        mHolders = new WallpaperHolder[mUrls.size()];
        for (int i = 0; i < mUrls.size(); i++) {
            // The file name is the path's last segment: for example, "wp/blue_sky.jpg" gives
            // blue_sky.jpg, and two paths that end alike share one file.
            wallpapers.add(new File(getExternalFilesDir(".ThemePlay/wallpaper"), Uri.parse(mUrls.get(i)).getLastPathSegment()));
            // A holder exists for every position up front, so instantiateItem and download can
            // index any page.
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
                // The holder points at the live page so a download can reach its view; destroyItem
                // clears it again.
                mHolders[position].previewView = item;
                container.addView(item);
                // Each time a page is created its wallpaper is fetched anew, and progress is
                // forwarded to the UI thread for that page's view.
                load(position, new WallpaperPreviewCallback(item), p -> runOnUiThread(new PreviewProgressTask(item, p)));
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                // Clearing the reference lets the page's view go once the pager drops it.
                mHolders[position].previewView = null;
            }
        });
        // This is set after the adapter so the pager can move to the requested page, and ViewPager
        // clamps the value to the range of pages.
        mPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /** Fetches the page's wallpaper again with its progress on the button, and saves it. */
    private void download(DownloadProgressButton button, int position) {
        WallpaperPreviewItemView item = mHolders[position].previewView;
        // Downloading fetches over the network again rather than reusing the preview's bitmap.
        load(position, new WallpaperDownloadCallback(mHolders[position], button, this, position), new WallpaperProgressCallback(this, button, item));
    }

    /** Fetches the page's wallpaper off the UI thread, telling its progress, then hands it to the callback. */
    private void load(int position, LoadListener callback, DownloadProgressListener progress) {
        new Thread(() -> {
            BitmapDrawable picture = null;
            try {
                URLConnection connection = new URL(ServerUrl.resolve(mUrls.get(position))).openConnection();
                // The length is -1 when the server sends none, and the progress call below then
                // reports 0.
                int length = connection.getContentLength();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream()) {
                    // The loop reads 8 KB chunks and stops when read returns -1 at the end, or 0.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        // This is the percentage of bytes read so far: 16384 of 65536 gives 25.
                        progress.onProgress(length > 0 ? out.size() * 100 / length : 0);
                    }
                }
                // decodeByteArray returns null for undecodable data, which leaves a drawable
                // without a bitmap; the check below routes that to onLoadFailed.
                picture = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()));
            } catch (Exception e) {
                // not loaded: the page keeps its spinner
            }
            // The result is copied to an effectively final local so the UI-thread lambda can
            // capture it.
            BitmapDrawable result = picture;
            runOnUiThread(() -> {
                if (result != null && result.getBitmap() != null) {
                    callback.onResourceReady(result, null);
                } else {
                    callback.onLoadFailed(null);
                }
            });
        }).start();
    }
}
