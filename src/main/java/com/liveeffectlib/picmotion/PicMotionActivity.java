package com.liveeffectlib.picmotion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.model.s10.launcher.R;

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
        progressRunnable = () -> {
            PlayView playView = binding.playView;
            if (playView.mode == 1) {
                MotionPanel.State state = binding.motionPanel.controller.state;
                playView.progress = Math.max(Math.min(playView.maxProgress, (int) (Math.max(0, state.position - 0.2f) * state.length)), 0);
                playView.invalidate();
            }
            handler.postDelayed(progressRunnable, 300);
        };
        findViewById(R.id.play).setOnClickListener(v -> {
            binding.playView.mode = binding.playView.mode == 1 ? 0 : 1;
            binding.motionPanel.controller.play(binding.playView.mode == 1);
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
