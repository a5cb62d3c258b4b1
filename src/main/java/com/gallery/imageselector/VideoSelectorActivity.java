package com.gallery.imageselector;

import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.model.s10.launcher.R;

import java.util.ArrayList;

import executor.BackgroundExecutor;
import media.ImageItem;

/** Picks one video from the device, in its grid or, with the other button, the system's picker. */
public class VideoSelectorActivity extends ImageSelectorActivity {
    public ArrayList<ImageItem> videoList;
    private ActivityResultLauncher<String> systemPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        singleChoice = true;
        // stand-in for new CallbackAdapter(this, 1)
        systemPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {
                ArrayList<Uri> list = new ArrayList<>();
                list.add(uri);
                deliverSelection(list);
            } else {
                finish();
            }
        });
        super.onCreate(savedInstanceState);
        View other = findViewById(R.id.other);
        other.setVisibility(View.VISIBLE);
        other.setOnClickListener(v -> systemPicker.launch("video/*"));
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
