/*
 * On each attach, builds six value animators and plays them one after another in an AnimatorSet.
 * Each animator drives part of the guide through its own updater class, which is given this view.
 * The set is cancelled on detach and built anew on the next attach. GuideAnimatorListener receives
 * the set's events.
 */
package com.liblauncher.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.model.s10.launcher.R;

import guide.animation.GuideAnimatorListener;
import guide.animation.GuideDragUpdater;
import guide.animation.GuideForegroundListener;
import guide.animation.GuideModeUpdater;
import guide.animation.GuideScaleUpdater;
import guide.animation.GuideTargetUpdater;
import guide.animation.GuideTranslateUpdater;

/**
 * Shows how to make this app the default home screen: a pointer taps, slides and drags while the
 * desktop scrolls, then the chosen entry lights up. The animation plays while the view is shown,
 * repeatCount more times a second apart.
 */
public class GuideSetDefaultView extends FrameLayout {

    public final View desktopView;
    public final View foregroundView;
    public final View pointerView;
    public int repeatCount = 3;
    public AnimatorSet animatorSet;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the guide layout into this view so the three lookups below find its children.
        inflate(context, R.layout.guide_set_default_view, this);
        desktopView = findViewById(R.id.guide_desktop);
        foregroundView = findViewById(R.id.guide_foreground);
        pointerView = findViewById(R.id.guide_pointer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Distances scale by density, so 30 dp is 90 px at density 3.
        float dp = getResources().getDisplayMetrics().density;
        // Shrinks to 0.8 and back to 1.
        ValueAnimator tap = ValueAnimator.ofFloat(1f, 0.8f, 1f);
        tap.addUpdateListener(new GuideScaleUpdater(this));
        ValueAnimator slide = ValueAnimator.ofFloat(0f, 30 * dp);
        slide.addUpdateListener(new GuideModeUpdater(this, 1));
        ValueAnimator press = ValueAnimator.ofFloat(1f, 0.8f);
        press.addUpdateListener(new GuideModeUpdater(this, 0));
        // Starts and ends at dp / 2, so its animated value never changes; only its timing and
        // fraction move.
        ValueAnimator drag = ValueAnimator.ofFloat(dp / 2, dp / 2);
        drag.addUpdateListener(new GuideDragUpdater(this));
        ValueAnimator scroll = ValueAnimator.ofFloat(0f, 60 * dp);
        scroll.addUpdateListener(new GuideTranslateUpdater(this, 20 * dp, 10 * dp));
        ValueAnimator release = ValueAnimator.ofFloat(0.8f, 1f);
        release.addUpdateListener(new GuideTargetUpdater(0, this));
        release.addListener(new GuideForegroundListener(this));
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(tap, slide, press, drag, scroll, release);
        // An AnimatorSet's duration applies to every child, so each of the six steps lasts 400 ms,
        // 2.4 s in all.
        animatorSet.setDuration(400);
        animatorSet.addListener(new GuideAnimatorListener(this));
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the updaters from touching the view after it leaves the window.
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }
}
