/*
 * Runnable that performs one deferred UI action chosen by type, first casting target to the object
 * that action needs. The actions are removing a folder's overlay from the drag layer, running a
 * DragView or EditModePagedView pending action, and reporting an ad reward.
 */
package com.model.launcher;

import ads.AdRewardListener;

public final class DeferredActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DeferredActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
             case 0: {
                Folder folder = ((Folder.OpenCloseListener) target).folder;
                folder.mLauncher.getDragLayer().removeView(Folder.getOverlayView(folder));
                break;
            }
            case 1: DragView.runPendingAction((DragView) target); break;
            case 2: EditModePagedView.runDeferredAction((EditModePagedView) target); break;
            default: {
                // Only this branch tolerates a null target, in which case nothing happens.
                AdRewardListener listener = (AdRewardListener) target;
                if (listener != null) {
                    listener.onAdReward();
                }
                break;
            }
        }
    }
}
