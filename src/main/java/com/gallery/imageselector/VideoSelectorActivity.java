/*
 * Reuses the image selector for videos in single-choice mode. load queries the video collection
 * off the main thread. On the UI thread it then opens the system content picker for any video when
 * none are found, and otherwise runs a UiTask on an ActivityHolder.
 */
package com.gallery.imageselector;

import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.model.s10.launcher.R;

import java.util.ArrayList;

import app.clicks.MultiScreenClickListener;
import app.clicks.CallbackAdapter;
import app.ui.UiTask;
import executor.BackgroundExecutor;
import holder.ActivityHolder;
import media.ImageItem;

/** Picks one video of the device from its grid, or through the system's picker when the grid is empty. */
public class VideoSelectorActivity extends ImageSelectorActivity {
    public ArrayList<ImageItem> videoList;
    private ActivityResultLauncher<String> picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the mode already holds when load starts.
        singleChoice = true;
        // Result launchers must be registered before the activity reaches STARTED, hence before
        // super.onCreate.
        picker = registerForActivityResult(new ActivityResultContracts.GetContent(), (ActivityResultCallback) new CallbackAdapter(this, 1));
        super.onCreate(savedInstanceState);
        // Replaces the confirm listener that the superclass set.
        findViewById(R.id.confirm).setOnClickListener(new MultiScreenClickListener(this, 13));
    }

    @Override
    protected void load() {
        BackgroundExecutor.execute(() -> {
            videoList = query(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2);
            runOnUiThread(videoList.isEmpty() ? () -> picker.launch("video/*") : new UiTask(new ActivityHolder(this), 9));
        });
    }
}
