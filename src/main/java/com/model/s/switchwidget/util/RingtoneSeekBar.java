package com.model.s.switchwidget.util;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.model.s10.launcher.R;

/** The ringer volume as a slider. */
public class RingtoneSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    public final AudioManager audioManager;
    public final SeekBar progressBar;

    public RingtoneSeekBar(Context context) {
        super(context);
        audioManager = context.getSystemService(AudioManager.class);
        TextView label = new TextView(context);
        label.setText(R.string.toggle_ring_volume);
        label.setTextColor(Color.WHITE);
        addView(label);
        progressBar = new SeekBar(context);
        progressBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        progressBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        progressBar.setOnSeekBarChangeListener(this);
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
