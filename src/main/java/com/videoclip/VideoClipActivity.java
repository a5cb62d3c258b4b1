/*
 * Lets the user choose a clip. The video comes from the intent's data Uri or, if there is none,
 * from the video selector; an empty or cancelled selection closes the screen. setVideo reads the
 * duration in milliseconds and uses it as the range of both seek bars. onProgressChanged copies
 * each bar's value into clipStart or clipEnd and rewrites the time label. The export and back
 * buttons are handed to click routers together with this activity, outputPath names the
 * destination file, and onClipFinished hides the export progress and mask.
 */
package com.videoclip;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.model.s10.launcher.R;
import com.model.s.launcher.hide.ClickRouter;
import com.videoclip.databinding.ActivityVideoClipBinding;

import java.io.File;
import java.util.ArrayList;

import theme.store.tab.ClickDispatcher;

/**
 * Cuts a clip (times in ms) out of the intent's video, or out of one picked first, for a video
 * wallpaper; the export fits it to the screen when isFullScreen.
 */
public class VideoClipActivity extends ComponentActivity implements SeekBar.OnSeekBarChangeListener {
    public ActivityVideoClipBinding binding;
    public long clipStart;
    public long clipEnd;
    public long videoDuration;
    public boolean isFullScreen = true;
    public String videoPath;
    public Uri videoUri;
    public String outputPath;
    public float videoSpeed = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityVideoClipBinding(getLayoutInflater().inflate(R.layout.activity_video_clip, null));
        setContentView(binding.root);
        // A timestamp in the name gives each session its own output file in the app's external
        // files directory.
        outputPath = new File(getExternalFilesDir(null), "video_clip_" + System.currentTimeMillis() + ".mp4").getPath();
        binding.fullScreen.setOnCheckedChangeListener((button, checked) -> isFullScreen = checked);
        binding.startBar.setOnSeekBarChangeListener(this);
        binding.endBar.setOnSeekBarChangeListener(this);
        binding.exportButton.setOnClickListener(new ClickRouter(this, 8));
        binding.backButton.setOnClickListener(new ClickDispatcher(this, 3));
        // Registered in onCreate, before the activity starts, as the result API requires. A null
        // result Intent and an empty list both finish the activity.
        ActivityResultLauncher<Intent> picker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            ArrayList<Uri> picked = result.getData() == null ? null
                    : result.getData().getParcelableArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
            if (picked != null && !picked.isEmpty()) {
                setVideo(picked.get(0));
            } else {
                finish();
            }
        });
        if (getIntent().getData() != null) {
            setVideo(getIntent().getData());
        } else {
            picker.launch(new Intent(this, VideoSelectorActivity.class));
        }
    }

    /** Reads the video's length; the clip starts as its first 30 seconds. */
    void setVideo(Uri uri) {
        videoUri = uri;
        // Only a file: Uri carries a usable filesystem path. For content: and other schemes
        // videoPath stays null, and only videoUri identifies the video.
        videoPath = "file".equals(uri.getScheme()) ? uri.getPath() : null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, uri);
            // The duration metadata is a millisecond string. A missing value makes parseLong
            // throw, which the catch turns into 0, giving both bars a max of 0.
            videoDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (Exception e) {
            videoDuration = 0;
        }
        binding.startBar.setMax((int) videoDuration);
        binding.endBar.setMax((int) videoDuration);
        binding.startBar.setProgress(0);
        // The end defaults to 30000 ms, or to the whole video if it is shorter: a 12500 ms video
        // gives 12500, a 90000 ms one gives 30000.
        binding.endBar.setProgress((int) Math.min(videoDuration, 30000));
        // Called directly so clipEnd and the label are set even when setProgress left the bar's
        // value unchanged and raised no callback.
        onProgressChanged(binding.endBar, binding.endBar.getProgress(), false);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Both bars share this listener; any bar other than startBar is treated as the end bar.
        if (bar == binding.startBar) {
            clipStart = progress;
        } else {
            clipEnd = progress;
        }
        // The label shows seconds: clipStart 1500 and clipEnd 30000 pass 1.5 and 30.0 to the
        // format string.
        binding.clipTime.setText(getString(R.string.video_clip_time, clipStart / 1000f, clipEnd / 1000f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /** The export has finished: its progress and mask go. */
    public void onClipFinished() {
        binding.exportProgress.setVisibility(View.GONE);
        binding.exportMask.setVisibility(View.GONE);
    }
}
