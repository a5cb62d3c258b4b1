package com.model.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class Folder$6 extends AnimatorListenerAdapter {
    // Selects which of the shared animation behaviours runs.
    public final int mode;
    final Folder this$0;

    public Folder$6(Folder folder, int mode) {
        super();
        this.mode = mode;
        this$0 = folder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                {
                    super.onAnimationEnd(animation);
                    View view = this$0;
                    // Only a view left partly transparent is reset to full alpha and unit scale.
                    if (view.getAlpha() < 1.0F) {
                        view.setAlpha(1.0F);
                        view.setScaleX(1.0F);
                        view.setScaleY(1.0F);
                    }
                    return;
                }
            default:
                {
                    Folder folder = this$0;
                    // 0 is LAYER_TYPE_NONE, releasing the hardware layer set when mode 1 starts.
                    folder.setLayerType(0, null);
                    folder.mFolderIcon.setVisibility(0);
                    if (folder.mLauncher.getDragLayer() != null) {
                        // The deferred action runs on a later frame of the drag layer and is
                        // skipped when there is none.
                        folder.mLauncher.getDragLayer().post(new DeferredActionRunnable(this, 0));
                    }
                    return;
                }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 1:
                // 2 is LAYER_TYPE_HARDWARE, kept for the length of the animation.
                this$0.setLayerType(2, null);
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
