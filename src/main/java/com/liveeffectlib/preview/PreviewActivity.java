/*
 * Previews one live wallpaper passed in the intent and drives its single button through two
 * phases. If frames of the item are already on disk, onCreate shows the first one and puts the
 * button in state 3, so a tap applies it with WallpaperFiles.setWallpaper; otherwise a tap starts
 * a download with a visible spinner. The click handler is the one gate for locked items, and the
 * "apply" extra runs that same handler through performClick, so a locked item still goes through
 * the ad check.
 */
package com.liveeffectlib.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.views.DownloadProgressButton;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.s.launcher.util.AppUtil;
import com.model.s10.launcher.R;

import java.util.ArrayList;

import ads.AdManager;
import app.clicks.IconBridge;
import app.transition.Bridge;
import wallpaper.WallpaperFiles;
import wallpaper.WallpaperFilesListener;

/**
 * A live wallpaper and its button: download with progress, then apply through the live wallpaper
 * service. A locked one first needs a rewarded ad, unless the user is Prime.
 */
public class PreviewActivity extends AppCompatActivity {
    public WallpaperItem wallpaperItem;
    public DownloadProgressButton progressButton;
    public WallpaperFilesListener wallpaperListener;
    public final FrameAdapter adapter = new FrameAdapter();
    public boolean rewarded;

    public static void startPreview(Context context, WallpaperItem item, boolean apply) {
        context.startActivity(new Intent(context, PreviewActivity.class).putExtra("wallpaper_item", item).putExtra("apply", apply));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_preview);
        wallpaperItem = (WallpaperItem) getIntent().getSerializableExtra("wallpaper_item");
        // Without an item there is nothing to show or download, so the activity closes before any
        // view is wired up.
        if (wallpaperItem == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(wallpaperItem.name);
        progressButton = findViewById(R.id.progress_button);
        progressButton.setOnClickListener(v -> {
            // A locked item needs an ad only while no reward has been recorded and the user is not
            // Prime; once rewarded is true, taps go straight to applyEffect.
            if (wallpaperItem.lock && !rewarded && !AppUtil.isPrimeUser(this)) {
                AdManager.get(this).showRewardedAd(AdManager.get(this).getAdSlot(this), this, new IconBridge(this));
            } else {
                applyEffect();
            }
        });
        ArrayList files = WallpaperFiles.listFiles(this, wallpaperItem.path, wallpaperItem.name);
        if (!WallpaperFiles.isEmpty(files)) {
            adapter.setItems(files);
            progressButton.setState(3);
        }
        if (getIntent().getBooleanExtra("apply", false)) {
            progressButton.performClick();
        }
    }

    public void applyEffect() {
        // State 3 means the frames were found locally, so the wallpaper is set instead of
        // downloaded again.
        if (progressButton.state == 3) {
            WallpaperFiles.setWallpaper(this, wallpaperItem);
            return;
        }
        // Clicks are turned off for the download so a second tap cannot start another one.
        progressButton.setClickable(false);
        showProgress(true);
        WallpaperFiles.download(this, wallpaperItem, new Bridge(this, 0));
    }

    public void showProgress(boolean show) {
        findViewById(R.id.progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public class FrameAdapter {
        public void setItems(ArrayList files) {
            ((ImageView) findViewById(R.id.frames)).setImageBitmap(WallpaperFiles.isEmpty(files) ? null : BitmapFactory.decodeFile(files.get(0).toString()));
        }
    }
}
