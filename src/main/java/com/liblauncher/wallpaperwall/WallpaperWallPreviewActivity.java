package com.liblauncher.wallpaperwall;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liblauncher.wallpaperwall.databinding.ActivityWallpaperWallPreviewBinding;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.lib.request.PrefUtils;
import com.model.s10.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.clicks.PreviewSpacingDecoration;
import kkwidget.OsGalleryView;
import wallpapertiles.TileInfo;

/**
 * The photos of the wallpaper wall in a strip that ends in an add cell, and the button that sets
 * the wall as the live wallpaper. photoList and imagePaths are one list.
 */
public class WallpaperWallPreviewActivity extends ComponentActivity {
    public ActivityWallpaperWallPreviewBinding binding;
    public List<String> photoList;
    public List<String> imagePaths;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private ActivityResultLauncher<String> photoPicker;

    /** The wall's photo files, oldest first. */
    public static List<String> loadPhotos(Context context) {
        File[] files = new File(context.getExternalFilesDir(null), "wallpaper_wall").listFiles();
        List<String> paths = new ArrayList<>();
        for (int i = 0; files != null && i < files.length; i++) {
            paths.add(files[i].getPath());
        }
        paths.sort(null);
        return paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallpaper_wall_preview);
        photoList = imagePaths = loadPhotos(this);
        // stand-in for new CallbackAdapter(this, 0)
        photoPicker = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), this::importPhotos);
        binding.backButton.setOnClickListener(v -> finish());
        // stand-in for new ActionClickListener2(this, 0)
        binding.setButton.setOnClickListener(v -> startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, WallpaperWallServices.class))));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(TileInfo.newView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView view = (ImageView) holder.itemView;
                if (position < photoList.size()) {
                    view.setImageBitmap(OsGalleryView.loadBitmap(view.getContext(), Uri.fromFile(new File(photoList.get(position))), view.getLayoutParams().width));
                    view.setOnClickListener(null);
                } else {
                    view.setImageResource(R.drawable.wallpaper_tile_add);
                    view.setOnClickListener(v -> photoPicker.launch("image/*"));
                }
            }

            @Override
            public int getItemCount() {
                return photoList.size() + 1;
            }
        };
        binding.photos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.photos.setAdapter(adapter);
        binding.photos.addItemDecoration(new PreviewSpacingDecoration(this));
    }

    /** stand-in for ActionRunnable(0, this, uris): copies the picked photos into the wall. */
    private void importPhotos(List<Uri> uris) {
        for (Uri uri : uris) {
            File file = new File(getExternalFilesDir(null), "wallpaper_wall/wallpaper_image_" + System.currentTimeMillis() + "_" + imagePaths.size() + ".png");
            file.getParentFile().mkdirs();
            try {
                PrefUtils.copy(getContentResolver().openInputStream(uri), new FileOutputStream(file));
                imagePaths.add(file.getPath());
            } catch (Exception ignored) {
            }
        }
        adapter.notifyDataSetChanged();
    }
}
