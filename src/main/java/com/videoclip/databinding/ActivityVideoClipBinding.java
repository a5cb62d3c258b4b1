/*
 * Holds the clip screen's views, each looked up once by id from the inflated root so the activity
 * reads them as fields; a view missing from the layout leaves its field null.
 */
package com.videoclip.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.model.s10.launcher.R;

/** View binding of layout/activity_video_clip.xml. */
public class ActivityVideoClipBinding {
    /**
     * Kept so the activity can pass the whole inflated tree to setContentView.
     */
    public final View root;
    public final TextView clipTime;
    public final SeekBar startBar;
    public final SeekBar endBar;
    public final CheckBox fullScreen;
    public final View exportButton;
    public final View backButton;
    /**
     * VideoClipActivity.onClipFinished hides this mask and exportProgress when an export ends.
     */
    public final View exportMask;
    public final ProgressBar exportProgress;

    public ActivityVideoClipBinding(View root) {
        this.root = root;
        clipTime = root.findViewById(R.id.clip_time);
        startBar = root.findViewById(R.id.start_bar);
        endBar = root.findViewById(R.id.end_bar);
        fullScreen = root.findViewById(R.id.full_screen);
        exportButton = root.findViewById(R.id.export_button);
        backButton = root.findViewById(R.id.back_button);
        exportMask = root.findViewById(R.id.export_mask);
        exportProgress = root.findViewById(R.id.export_progress);
    }
}
