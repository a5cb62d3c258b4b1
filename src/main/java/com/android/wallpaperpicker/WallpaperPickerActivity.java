/*
 * Adds a horizontal strip of tiles to the crop screen, one tile for each file in the app's private
 * "wallpapers" folder. Tapping a tile loads that file through loadImage. A tile without a file
 * launches the system content picker for images. handleImageUri with saved false copies picked
 * content into the folder, adds a selected tile for it and shows it. The header, toolbar, hint and
 * footer views of the picker and editor modes are kept in fields for the handlers set on the edit,
 * editor-toolbar and info buttons.
 */
package com.android.wallpaperpicker;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lib.request.FileUtils;
import com.model.s10.launcher.R;

import java.io.File;
import java.io.FileOutputStream;

import app.clicks.MultiScreenClickListener;
import app.clicks2.ClickHandler;
import app.wrapper.MultiTypeHolder;
import kkwidget.OsGalleryView;
import wallpapertiles.TileInfo;

/**
 * The cropper with a strip of saved pictures: a tap previews one; the edit mode adds photos from
 * the gallery. shownPicture is the picture shown; pictureName, pictureTime and pictureSizeKb its
 * name, time and size as the info dialog last showed them.
 */
public class WallpaperPickerActivity extends WallpaperCropActivity {
    public File shownPicture;
    public String pictureName;
    public String pictureTime;
    public String pictureSizeKb;
    public boolean showingEditor;
    public View pickerHeader;
    public View pickerToolbar;
    public View pickerHint;
    public View editorHeader;
    public View editorToolbar;
    public View editorActions;
    public View editorHint;
    public View editorFooter;
    public HorizontalScrollView tileScroller;
    public LinearLayout tileContainer;
    private ActivityResultLauncher<String> photoPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // registerForActivityResult must be called before the activity reaches the started state,
        // so it runs ahead of super.onCreate. The MultiTypeHolder in mode 0 is the callback that
        // receives the picked Uri, which can be null.
        photoPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), (ActivityResultCallback) new MultiTypeHolder(this, 0));
        // super.onCreate calls init, so the wallpaper_picker layout is in place before the lookups
        // below.
        super.onCreate(savedInstanceState);
        pickerHeader = findViewById(R.id.picker_header);
        pickerToolbar = findViewById(R.id.picker_toolbar);
        pickerHint = findViewById(R.id.picker_hint);
        editorHeader = findViewById(R.id.editor_header);
        editorToolbar = findViewById(R.id.editor_toolbar);
        editorActions = findViewById(R.id.editor_actions);
        editorHint = findViewById(R.id.editor_hint);
        editorFooter = findViewById(R.id.editor_footer);
        tileScroller = findViewById(R.id.tile_scroller);
        tileContainer = findViewById(R.id.tile_container);
        findViewById(R.id.edit).setOnClickListener(new ClickHandler(this, 12));
        editorToolbar.setOnClickListener(new ClickHandler(this, 12));
        findViewById(R.id.info).setOnClickListener(new MultiScreenClickListener(this, 21));
        // listFiles returns null when the folder cannot be read, and the loop guard treats that as
        // no saved pictures. The tiles follow the order listFiles gives, which is not specified.
        File[] saved = pictureDir().listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            TileInfo info = new TileInfo();
            info.file = saved[i];
            tileContainer.addView(createTileView(tileContainer, info, false));
        }
    }

    @Override
    protected void init() {
        setContentView(R.layout.wallpaper_picker);
    }

    private File pictureDir() {
        // mkdirs runs on every call so the folder exists before files are listed or written. It
        // has no effect if the folder is already there.
        File dir = new File(getFilesDir(), "wallpapers");
        dir.mkdirs();
        return dir;
    }

    /** A tile showing info's picture, which a tap previews; without a picture a tap picks a photo. */
    public View createTileView(ViewGroup parent, TileInfo info, boolean selected) {
        ImageView tile = TileInfo.newView(this);
        tile.setSelected(selected);
        // A TileInfo without a file stands for the add tile.
        if (info.file == null) {
            tile.setImageResource(R.drawable.wallpaper_tile_add);
            tile.setOnClickListener(v -> photoPicker.launch("image/*"));
        } else {
            // The thumbnail is decoded at the tile's layout width, so TileInfo.newView must return
            // a view whose layout params are already set with a width.
            tile.setImageBitmap(OsGalleryView.loadBitmap(this, Uri.fromFile(info.file), tile.getLayoutParams().width));
            tile.setTag(info.file);
            // Saved tiles pass saved as true, so handleImageUri only loads the existing file and
            // adds no new tile.
            tile.setOnClickListener(v -> handleImageUri(Uri.fromFile(info.file), true));
        }
        return tile;
    }

    /** Shows the picture; a newly picked one (saved false) is first kept in the strip. */
    public void handleImageUri(Uri uri, boolean saved) {
        // A new picture is named "picture_" followed by the current time in milliseconds.
        File file = saved ? new File(uri.getPath()) : new File(pictureDir(), "picture_" + System.currentTimeMillis());
        if (!saved) {
            try {
                // The copy runs on the UI thread. If opening or copying fails, the load-failed
                // toast is shown and the method returns before any tile is added or any picture is
                // shown.
                FileUtils.copy(getContentResolver().openInputStream(uri), new FileOutputStream(file));
            } catch (Exception e) {
                Toast.makeText(this, R.string.wallpaper_load_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            TileInfo info = new TileInfo();
            info.file = file;
            // The new tile is appended at the end of the strip and marked as selected.
            tileContainer.addView(createTileView(tileContainer, info, true));
        }
        // shownPicture is set before loading starts, so it names the picture even while the
        // picture is still decoding or if decoding fails.
        shownPicture = file;
        loadImage(Uri.fromFile(file));
    }
}
