/*
 * Shows a label and a slider for the ringer stream's volume. The slider's range and position come
 * from AudioManager when it is built, and a user's drag sets the volume at once. A receiver for
 * ringer-mode and volume-change broadcasts is registered only while the view is attached to a
 * window.
 */
package com.model.s.switchwidget.util;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.model.s10.launcher.R;

import app.rahmen.widget.ActionReceiver;

/** The ringer volume as a slider. */
public class RingtoneSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    public final AudioManager audioManager;
    public final SeekBar progressBar;
    private final ActionReceiver receiver = new ActionReceiver(this, 7);

    public RingtoneSeekBar(Context context) {
        super(context);
        audioManager = context.getSystemService(AudioManager.class);
        TextView label = new TextView(context);
        label.setText(R.string.toggle_ring_volume);
        label.setTextColor(Color.WHITE);
        addView(label);
        progressBar = new SeekBar(context);
        // The maximum is the stream's own maximum, so each slider step is one volume step. For
        // example, a maximum of 7 gives positions 0 to 7.
        progressBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        progressBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        progressBar.setOnSeekBarChangeListener(this);
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user set the volume, so setProgress calls from code never write it
        // back.
        if (fromUser) {
            // Flags 0 shows no system volume panel and plays no sound.
            audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION);
        // The volume-change action is given as a plain string because AudioManager does not expose
        // it as a public constant.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // Registered as exported, so matching broadcasts from other apps also reach the receiver.
        ContextCompat.registerReceiver(getContext(), receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, so the receiver is never left
        // registered after the view leaves the window.
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
