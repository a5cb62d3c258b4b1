package com.model.launcher;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Makes an animation start from its first frame even when the first frame came late (a slow first
 * draw would otherwise skip its beginning), then takes itself off the animator.
 */
public class FirstFrameAnimatorHelper implements ValueAnimator.AnimatorUpdateListener {

    private final View mTarget;
    private boolean mHandled;

    public FirstFrameAnimatorHelper(ValueAnimator animator, View target) {
        mTarget = target;
        animator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (mHandled) {
            return;
        }
        mHandled = true;
        if (animation.getCurrentPlayTime() > 16) {
            animation.setCurrentPlayTime(0);
        }
        mTarget.post(new PagedView.RunnableDispatcher(1, this, animation));
    }
}
