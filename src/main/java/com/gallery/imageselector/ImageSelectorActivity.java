/*
 * Lists the device's pictures in a four-column grid and returns the chosen ones' content uris to
 * the caller. onCreate looks up the views, then calls load, which hands the work to
 * BackgroundExecutor. The loaded list arrives in onImagesLoaded, which stores imageList and posts
 * one of two UI-thread tasks depending on whether it is empty. Taps in the grid change the
 * adapter's selected list and the preview. finishSelection reads that list and deliverSelection
 * ends the activity with it.
 */
package com.gallery.imageselector;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;

import executor.BackgroundExecutor;
import app.clicks.ActionClickListener;
import app.clicks.ActionRunnable;
import app.clicks2.ActionDispatcher;
import app.ui.UiTask;
import imageloader.ImageLoadCallback;
import media.ImageItem;
import selector.ImageSelectHolder;

/** Picks pictures from the device's gallery; the confirm button returns their uris. */
public class ImageSelectorActivity extends ComponentActivity implements ImageLoadCallback {
    /**
     * Key of the uri list in the result intent.
     */
    public static final String EXTRA_RESULT = "select_result";
    public boolean hintShowing = true;
    public View hintView;
    public View bottomPanel;
    /**
     * Set in onImagesLoaded before any UI task is queued; initImageGrid hands it to the adapter.
     */
    public ArrayList<ImageItem> imageList;
    public MediaGridAdapter adapter;
    public boolean singleChoice;
    protected ImageView preview;
    protected RecyclerView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_selector);
        hintView = findViewById(R.id.hint);
        bottomPanel = findViewById(R.id.bottom_panel);
        preview = findViewById(R.id.preview);
        grid = findViewById(R.id.grid);
        findViewById(R.id.confirm).setOnClickListener(new ActionClickListener(this, 8));
        hintView.postDelayed(new UiTask(this, 7), 3000);
        // load runs after the view lookups so the fields are set when results reach the UI thread;
        // subclasses override it.
        load();
    }

    protected void load() {
        BackgroundExecutor.execute(new ActionRunnable(5, this, this));
    }

    /** The media of a collection of the media store, newest first, as items of this type. */
    static ArrayList<ImageItem> query(Context context, Uri collection, int type) {
        ArrayList<ImageItem> items = new ArrayList<>();
        // The column order fixes the cursor indexes below: 0 path, 1 display name, 2 date added, 3
        // row id.
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns._ID};
        // try-with-resources closes the cursor; a null cursor from the resolver gives an empty
        // list, since the loop tests it and close is skipped for null resources.
        try (Cursor cursor = context.getContentResolver().query(collection, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // The content uri appends the row id to the collection, so id 42 in a collection
                // gives that collection's uri followed by /42.
                items.add(new ImageItem(cursor.getString(0), cursor.getLong(2), cursor.getString(1), type,
                        ContentUris.withAppendedId(collection, cursor.getLong(3))));
            }
        }
        return items;
    }

    @Override
    public void onImagesLoaded(List<? extends ImageItem> images) {
        // A new list owned by this activity and later handed to the adapter.
        imageList = new ArrayList<>(images);
        // With nothing to choose, the confirm panel goes.
        runOnUiThread(imageList.isEmpty() ? new ActionDispatcher(this, 6) : new UiTask(new ImageSelectHolder(this), 8));
    }

    /**
     * Needs imageList already set and must run on the UI thread, since it configures the
     * RecyclerView.
     */
    public static void initImageGrid(ImageSelectorActivity activity) {
        activity.adapter = new MediaGridAdapter(activity, activity.imageList);
        activity.grid.setLayoutManager(new GridLayoutManager(activity, 4));
        activity.grid.setAdapter(activity.adapter);
    }

    public void previewImage(ImageItem item) {
        // The thumbnail is half the screen width in pixels, e.g. 540 on a screen 1080 pixels wide.
        MediaGridAdapter.showThumbnail(preview, item, getResources().getDisplayMetrics().widthPixels / 2);
    }

    /** Returns the uris of the selected pictures. */
    public void finishSelection() {
        ArrayList<Uri> uris = new ArrayList<>();
        // Before the grid is built adapter is null and the selection counts as empty, which
        // cancels.
        for (ImageItem item : adapter == null ? new ArrayList<ImageItem>() : adapter.selected) {
            uris.add(item.uri);
        }
        deliverSelection(uris);
    }

    public void deliverSelection(ArrayList<Uri> uris) {
        // An empty list gives RESULT_CANCELED but still carries the empty extra; one or more uris
        // give RESULT_OK.
        setResult(uris.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, uris));
        finish();
    }
}
