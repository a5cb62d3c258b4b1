/*
 * Shows the wallpaper wall's photo files in a horizontal strip and wires the back and set buttons.
 * The last cell in the strip comes after the photos and opens the system multi-image picker.
 * onCreate loads the file list once through loadPhotos, which the live wallpaper service also
 * calls, so both see the same folder in the same order. The adapter reads photoList on every bind,
 * so new photos appear only once that list holds them and the adapter is notified.
 */
package com.liblauncher.wallpaperwall;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liblauncher.wallpaperwall.databinding.ActivityWallpaperWallPreviewBinding;
import com.model.s10.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.clicks.MultiScreenClickListener;
import app.clicks.CallbackAdapter;
import app.clicks.IconBridge;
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
        // listFiles returns null while the folder does not exist yet, and the loop guard turns
        // that case into an empty list.
        File[] files = new File(context.getExternalFilesDir(null), "wallpaper_wall").listFiles();
        List<String> paths = new ArrayList<>();
        for (int i = 0; files != null && i < files.length; i++) {
            paths.add(files[i].getPath());
        }
        // A null comparator sorts the full paths in natural String order, so any age order rests
        // on how the files are named.
        paths.sort(null);
        return paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallpaper_wall_preview);
        // Both fields point at one ArrayList, so a change made through either name is seen through
        // the other.
        photoList = imagePaths = loadPhotos(this);
        // The registration happens in onCreate, because the activity result API needs it before
        // the activity starts. The raw cast lets CallbackAdapter be passed as the callback for the
        // list of picked content URIs.
        photoPicker = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), (ActivityResultCallback) new CallbackAdapter(this, 0));
        binding.backButton.setOnClickListener(v -> finish());
        binding.setButton.setOnClickListener(new MultiScreenClickListener(this, 0));
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new IconBridge(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Photo cells and the add cell share one view type and one view from
                // TileInfo.newView, which onBindViewHolder casts to ImageView.
                return new RecyclerView.ViewHolder(TileInfo.newView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView view = (ImageView) holder.itemView;
                // Positions 0 to size-1 are photos and position size is the add cell. With 3
                // photos, positions 0..2 show bitmaps and position 3 shows the add tile.
                if (position < photoList.size()) {
                    // The bitmap is loaded on the main thread, with the cell's layout width passed
                    // as the size.
                    view.setImageBitmap(OsGalleryView.loadBitmap(view.getContext(), Uri.fromFile(new File(photoList.get(position))), view.getLayoutParams().width));
                    // The listener is cleared because a recycled view may still carry the add
                    // cell's picker listener.
                    view.setOnClickListener(null);
                } else {
                    view.setImageResource(R.drawable.wallpaper_tile_add);
                    view.setOnClickListener(v -> photoPicker.launch("image/*"));
                }
            }

            @Override
            public int getItemCount() {
                // One more than the photo count for the trailing add cell, so an empty wall still
                // shows a single add cell.
                return photoList.size() + 1;
            }
        };
        // A horizontal, non-reversed layout puts the add cell at the end of the strip.
        binding.photos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.photos.setAdapter(adapter);
        binding.photos.addItemDecoration(new PreviewSpacingDecoration(this));
    }
}
