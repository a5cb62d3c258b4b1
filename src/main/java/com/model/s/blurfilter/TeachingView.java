/*
 * A full-screen tutorial overlay that inflates its layout, looks up its step views and stays
 * hidden until showRunnable runs. show makes the overlay visible, runs a UI task built with this
 * view, shows the guide and moves the hand up with an animation whose end starts the next step.
 * Done sends its click to a shared listener, and hide detaches the view from its parent.
 */
package com.model.s.blurfilter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.model.s.widget.DeferredTask;
import com.model.launcher.Launcher;
import com.model.s10.launcher.R;

import app.clicks.MultiScreenClickListener;
import app.clicks.ActionRunnable;
import app.ui.UiTask;
import teaching.TeachingHolder;

/**
 * The desktop tutorial over the home screen: an introduction, a swipe-up step, a long-press step
 * and the button that closes it. showRunnable shows it.
 */
public class TeachingView extends FrameLayout {

    public final Launcher launcher;
    public final Context context;
    /**
     * This is a method reference, so the field can be posted or passed as a plain Runnable.
     */
    public final Runnable showRunnable = this::show;
    public final View maskView, gestureView, doneView, introView, introTipView, guideContainer;
    public final View trackView, handView, movingView, dragTipView;
    public final View longClickView, longClickIconView, longClickTipView;
    public final TextView guideText;
    public Animation longClickAnimation;
    public boolean animating;

    public TeachingView(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
        context = launcher;
        inflate(launcher, R.layout.teaching_view, this);
        maskView = findViewById(R.id.teaching_mask);
        guideText = findViewById(R.id.teaching_guide_text);
        introView = findViewById(R.id.teaching_intro);
        introTipView = findViewById(R.id.teaching_intro_tip);
        guideContainer = findViewById(R.id.teaching_guide_container);
        trackView = findViewById(R.id.teaching_track);
        // The hand and the moving view are the same view, so animating movingView moves the hand.
        handView = movingView = findViewById(R.id.teaching_hand);
        dragTipView = findViewById(R.id.teaching_drag_tip);
        longClickView = findViewById(R.id.teaching_long_click);
        longClickIconView = findViewById(R.id.teaching_long_click_icon);
        longClickTipView = findViewById(R.id.teaching_long_click_tip);
        gestureView = findViewById(R.id.teaching_gesture);
        doneView = findViewById(R.id.teaching_done);
        doneView.setOnClickListener(new MultiScreenClickListener(this, 19));
        // The view starts as GONE, so it takes no space and gets no touches until show runs.
        setVisibility(GONE);
    }

    /** Shows the tutorial and plays its swipe step, then its long-press step. */
    private void show() {
        setVisibility(VISIBLE);
        TeachingHolder holder = new TeachingHolder();
        holder.teachingView = this;
        // The task is built with a holder that points back to this view and is run at once on the
        // calling thread, before the guide appears.
        new UiTask(holder, 11).run();
        guideContainer.setVisibility(VISIBLE);
        // The hand rises 80 dp over one second, which is 240 px at density 3. A runnable is built
        // and run on every frame, and the end action starts the next step.
        movingView.animate().translationY(-80 * getResources().getDisplayMetrics().density).setDuration(1000)
                .setUpdateListener(a -> new ActionRunnable(6, this, getResources().getDisplayMetrics()).run())
                .withEndAction(new DeferredTask(this, 10));
    }

    /**
     * The view must still be attached: with no parent, getParent() returns null and the call
     * fails.
     */
    public void hide() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
