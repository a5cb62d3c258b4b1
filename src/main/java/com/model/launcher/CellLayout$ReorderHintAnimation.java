package com.model.launcher;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Shakes an item a little toward the cell where a dragged item hovers, to hint that it would
 * move there.
 */
public class CellLayout$ReorderHintAnimation {

    final CellLayout this$0;
    final View child;
    float initDeltaX;
    float initDeltaY;
    float initScale;
    final float finalDeltaX;
    final float finalDeltaY;
    final float finalScale;
    ValueAnimator animator;

    CellLayout$ReorderHintAnimation(CellLayout layout, View child, int dragCellX, int dragCellY, int cellX, int cellY) {
        this$0 = layout;
        this.child = child;
        float dx = dragCellX - cellX;
        float dy = dragCellY - cellY;
        float length = (float) Math.hypot(dx, dy);
        float amount = 0.12f * Math.min(layout.mCellWidth, layout.mCellHeight);
        finalDeltaX = length == 0 ? 0 : dx / length * amount;
        finalDeltaY = length == 0 ? 0 : dy / length * amount;
        initDeltaX = child.getTranslationX();
        initDeltaY = child.getTranslationY();
        initScale = child.getScaleX();
        finalScale = layout.getChildrenScale() * 0.95f;
    }

    void animate() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(350);
        animator.addUpdateListener(a -> {
            float r = (Float) a.getAnimatedValue();
            child.setTranslationX(r * finalDeltaX + (1 - r) * initDeltaX);
            child.setTranslationY(r * finalDeltaY + (1 - r) * initDeltaY);
            float scale = r * finalScale + (1 - r) * initScale;
            child.setScaleX(scale);
            child.setScaleY(scale);
        });
        animator.addListener(new PagedView$3(this, 1));
        animator.start();
    }

    void completeAnimationImmediately() {
        animator.cancel();
        child.setTranslationX(0);
        child.setTranslationY(0);
        float scale = child instanceof FolderIcon ? this$0.getFolderScale() : this$0.getChildrenScale();
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
