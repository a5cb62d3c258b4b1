package com.model.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a search ring: when its pulse is over, the ring is taken off the page.
 */
final class CellLayout$6 extends AnimatorListenerAdapter {

    final CellLayout this$0;
    private final SearchRingView mRing;

    CellLayout$6(CellLayout layout, SearchRingView ring) {
        this$0 = layout;
        mRing = ring;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this$0.post(new ShortcutCleanupRunnable(0, this, mRing));
    }
}
