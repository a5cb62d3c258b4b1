package com.model.launcher;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * One Runnable class serves several posted tasks; mode decides how target and extra are cast and
 * used.
 */
final class PagedView$5 implements Runnable {
    public final int mode;
    final Object target;
    final Object extra;

    public PagedView$5(final int mode, final Object target, final Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ((Runnable) extra).run();
                ((PagedView) target).enableFreeScroll();
                break;
            }
            case 2: {
                ((ViewGroup) extra).removeView((View) target);
                break;
            }
            case 1: {
                ((ValueAnimator) extra).removeUpdateListener((FirstFrameAnimatorHelper) target);
                break;
            }
            default: {
                // Only notify if the callbacks this task was created with are still the current ones
                LauncherModel.Callbacks callbacks = (LauncherModel.Callbacks) LauncherModel.getCallbacksRef(((LauncherModel.PackageUpdatedTask) target).model).get();
                LauncherModel.Callbacks oriCallbacks = (LauncherModel.Callbacks) extra;
                // Nothing is notified when the callbacks are null or no longer the ones the task
                // started with.
                if (oriCallbacks == callbacks && callbacks != null) {
                    ((Launcher) oriCallbacks).notifyWidgetProvidersChanged();
                }
            }
        }
    }

    /**
     * Builds a mode 2 task that removes view from group when it runs.
     */
    public PagedView$5(ViewGroup group, View view) {
        mode = 2;
        extra = group;
        target = view;
    }
}
