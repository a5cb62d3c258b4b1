package com.gallery.imageselector;

import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;

import executor.BackgroundExecutor;
import media.ImageItem;

/** Picks one video of the device from its grid. */
public class VideoSelectorActivity extends ImageSelectorActivity {
    public ArrayList<ImageItem> videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        singleChoice = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void load() {
        BackgroundExecutor.execute(() -> {
            videoList = query(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2);
            // stand-in for new UiTask(new ActivityHolder(this), 9)
            runOnUiThread(() -> {
                imageList = videoList;
                initImageGrid(this);
            });
        });
    }
}
