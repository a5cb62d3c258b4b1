/*
 * Hosts the pic-motion layout through PicMotionHolder and toggles play from the menu panel. Each
 * tap flips the play view's mode, starts or stops the motion panel's animation, and runs a slide
 * animation forwards or backwards. A progress runnable is queued on resume, and its pending posts
 * are removed on pause.
 */
package com.liveeffectlib.picmotion;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.model.s10.launcher.R;

import app.clicks2.ActionDispatcher;
import app.ui.ValueUpdateListener;
import bindings.PicMotionHolder;

/** The pic-motion editor: points put on the picture, the mesh between them, and the motion played. */
public class PicMotionActivity extends AppCompatActivity {
    public PicMotionHolder binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_motion);
        binding = new PicMotionHolder(this);
        progressRunnable = new ActionDispatcher(this, 12);
        binding.menuPanel.setOnClickListener(v -> {
            // XOR with 1 flips 0 to 1 and 1 to 0, with 1 meaning playing; this holds only while
            // mode is 0 or 1.
            boolean play = (binding.playView.mode ^= 1) == 1;
            binding.motionPanel.controller.play(play);
            // While it plays, the panels slide down by the bottom panel's height.
            ValueAnimator slide = play ? ValueAnimator.ofFloat(0, 1) : ValueAnimator.ofFloat(1, 0);
            slide.addUpdateListener(new ValueUpdateListener(this, 1));
            slide.start();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(progressRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(progressRunnable);
    }
}
