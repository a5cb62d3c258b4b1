package com.model.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * One listener class serves several animations; mode decides which callback acts and what type
 * target is cast to. Any other mode falls through to the adapter's default no-op.
 */
final class PagedView$3 extends AnimatorListenerAdapter {
    public final int mode;
    final Object target;

    public PagedView$3(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        switch (mode) {
            case 4: {
                ((Runnable) target).run();
                return;
            }
            case 3: {
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider) target).isFirstPage = true;
                return;
            }
            case 0:
                PagedView.handleAnimationEnd((PagedView) target);
                return;
        }
        super.onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
        switch (mode) {
            case 1: {
                CellLayout$ReorderHintAnimation cellLayout$ReorderHintAnimation = (CellLayout$ReorderHintAnimation) target;
                // Clears the offsets on each repeat, so the next cycle starts from rest at the
                // child's current scale, which differs for folder icons.
                cellLayout$ReorderHintAnimation.initDeltaX = 0;
                cellLayout$ReorderHintAnimation.initDeltaY = 0;
                cellLayout$ReorderHintAnimation.initScale = ((cellLayout$ReorderHintAnimation.child instanceof FolderIcon) ? cellLayout$ReorderHintAnimation.this$0.getFolderScale() : cellLayout$ReorderHintAnimation.this$0.getChildrenScale());
                return;
            }
        }
        super.onAnimationRepeat(animation);
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        switch (mode) {
            case 2: {
                final FolderIcon mFolderIcon = ((FolderIcon$FolderRingAnimator) target).mFolderIcon;
                // Skipped when there is no folder icon or it has a custom icon; in those cases the
                // preview background stays as it is.
                if (mFolderIcon == null || mFolderIcon.mInfo.customIcon) {
                    return;
                }
                ImageView mPreviewBackground = mFolderIcon.mPreviewBackground;
                if (mPreviewBackground != null) {
                    // 4 is View.INVISIBLE: the background is hidden but keeps its layout space.
                    mPreviewBackground.setVisibility(4);
                }
                return;
            }
            default: {
                super.onAnimationStart(animation);
            }
        }
    }
}
