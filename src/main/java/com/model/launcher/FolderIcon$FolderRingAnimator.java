package com.model.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * The ring that grows around a folder (or an icon that would become one) while a dragged item
 * hovers over it, and shrinks away when the item leaves.
 */
public class FolderIcon$FolderRingAnimator {

    final FolderIcon mFolderIcon;
    final CellLayout mLayout;
    final int mCellX;
    final int mCellY;
    final float mBaseSize;
    float mOuterRingSize;
    private ValueAnimator mAnimator;

    FolderIcon$FolderRingAnimator(CellLayout layout, FolderIcon folderIcon, int cellX, int cellY) {
        mLayout = layout;
        mFolderIcon = folderIcon;
        mCellX = cellX;
        mCellY = cellY;
        mBaseSize = Math.min(layout.mCellWidth, layout.mCellHeight) * 0.75f;
        mOuterRingSize = mBaseSize;
    }

    void animateToAcceptState() {
        mLayout.showFolderAccept(this);
        animateTo(1.3f);
        mAnimator.addListener(new PagedView$3(this, 2));
        mAnimator.start();
    }

    void animateToNaturalState() {
        animateTo(1f);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLayout.hideFolderAccept(FolderIcon$FolderRingAnimator.this);
                if (mFolderIcon != null) {
                    mFolderIcon.mPreviewBackground.setVisibility(FolderIcon.VISIBLE);
                }
            }
        });
        mAnimator.start();
    }

    private void animateTo(float scale) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOuterRingSize, mBaseSize * scale);
        mAnimator.setDuration(100);
        mAnimator.addUpdateListener(a -> {
            mOuterRingSize = (Float) a.getAnimatedValue();
            mLayout.invalidate();
        });
    }
}
