/*
 * Posts a delayed check on a view using the system long-press timeout, and holds a flag telling
 * whether a long press was performed, so the view's touch code can tell a long press from a tap.
 */
package com.model.s.launcher;

import android.view.View;
import android.view.ViewConfiguration;

/** Long presses on a view whose children take the touches: performs the view's long click after the timeout. */
public class CheckLongPressHelper {
    private final View mView;
    private boolean mHasPerformedLongPress;
    private ActionRunnable mPendingCheckForLongPress;

    public CheckLongPressHelper(View view) {
        mView = view;
    }

    public void postCheckForLongPress() {
        mHasPerformedLongPress = false;
        if (mPendingCheckForLongPress == null) {
            // Created once and reused, so removeCallbacks in cancelLongPress finds the same
            // instance that was posted.
            mPendingCheckForLongPress = new ActionRunnable(this, 3);
        }
        mView.postDelayed(mPendingCheckForLongPress, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        // Clearing the flag here as well means a cancelled gesture reports no long press
        // afterwards.
        mHasPerformedLongPress = false;
        if (mPendingCheckForLongPress != null) {
            mView.removeCallbacks(mPendingCheckForLongPress);
        }
    }

    public static View getView(CheckLongPressHelper helper) {
        return helper.mView;
    }

    public static boolean hasPerformedLongPress(CheckLongPressHelper helper) {
        return helper.mHasPerformedLongPress;
    }

    public static void setLongPressPerformed(CheckLongPressHelper helper) {
        helper.mHasPerformedLongPress = true;
    }
}
