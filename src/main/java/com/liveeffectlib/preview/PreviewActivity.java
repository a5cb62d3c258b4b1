package com.liveeffectlib.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.DownloadProgressButton;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.s.launcher.util.AppUtil;
import com.model.s10.launcher.R;

import java.io.File;
import java.util.ArrayList;

import ads.AdManager;
import ads.AdRewardListener;
import guide.GuideCallback;
import wallpaper.ActionListener;
import wallpaper.WallpaperFiles;
import wallpaper.WallpaperFilesListener;

/**
 * A live wallpaper's frames, and its button: download with progress, then apply through the live
 * wallpaper service. A locked one first needs a rewarded ad, unless the user is Prime.
 */
public class PreviewActivity extends AppCompatActivity implements AdRewardListener {
    public WallpaperItem wallpaperItem;
    public DownloadProgressButton progressButton;
    public WallpaperFilesListener wallpaperListener;
    public FrameAdapter adapter = new FrameAdapter();
    public boolean rewarded;
    private View progressView;

    public static void startPreview(Context context, WallpaperItem item, boolean apply) {
        context.startActivity(new Intent(context, PreviewActivity.class).putExtra("wallpaper_item", item).putExtra("apply", apply));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_preview);
        wallpaperItem = (WallpaperItem) getIntent().getSerializableExtra("wallpaper_item");
        ((TextView) findViewById(R.id.title)).setText(wallpaperItem.name);
        RecyclerView frames = findViewById(R.id.frames);
        frames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frames.setAdapter(adapter);
        progressView = findViewById(R.id.progress);
        progressButton = findViewById(R.id.progress_button);
        progressButton.setOnClickListener(v -> {
            if (wallpaperItem.lock && !rewarded && !AppUtil.isPrimeUser(this)) {
                AdManager.get(this).showRewardedAd(AdManager.get(this).getAdSlot(this), this, this);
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

    /** Applies the downloaded wallpaper, or downloads it first. */
    public void applyEffect() {
        if (progressButton.state == 3) {
            WallpaperFiles.setWallpaper(this, wallpaperItem);
            return;
        }
        progressButton.setClickable(false);
        showProgress(true);
        WallpaperFiles.download(this, wallpaperItem, downloadListener);
    }

    public void showProgress(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAdReward() {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        if (rewarded) {
            applyEffect();
        }
    }

    /** Hears the download: progress on the button, then the frames and the wallpaper kept. */
    private final ActionListener downloadListener = new ActionListener() {
        @Override
        public void applyWallpaper(ArrayList files) {
            progressButton.setClickable(true);
            progressButton.setState(3);
            adapter.setItems(files);
            showProgress(false);
            wallpaperItem.downloaded = true;
            wallpaperItem.localPath = WallpaperFiles.getLocalPath(PreviewActivity.this, wallpaperItem.name);
            WallpaperFiles.save(PreviewActivity.this, wallpaperItem);
            if (GuideCallback.isCurrent(PreviewActivity.this, wallpaperItem.name)) {
                WallpaperFiles.setWallpaper(PreviewActivity.this, wallpaperItem);
            }
        }

        @Override
        public void setProgress(int progress) {
            progressButton.setProgress("", progress);
        }

        @Override
        public void showError() {
            progressButton.setClickable(true);
            progressButton.setState(0);
            showProgress(false);
            Toast.makeText(PreviewActivity.this, "error", Toast.LENGTH_LONG).show();
        }
    };

    /** The frames of the downloaded wallpaper. */
    public static class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList items = new ArrayList();

        public void setItems(ArrayList files) {
            items.clear();
            if (files != null) {
                items.addAll(files);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageURI(Uri.fromFile((File) items.get(position)));
        }
    }
}
