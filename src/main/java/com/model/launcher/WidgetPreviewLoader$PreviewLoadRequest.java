package com.model.launcher;

import android.view.View;

import java.util.HashSet;

/**
 * Second pass of a badge refresh on the desktop: the collected items show their new count.
 */
final class WidgetPreviewLoader$PreviewLoadRequest implements Workspace$ItemOperator {

    private final Workspace mWorkspace;
    private final HashSet mUpdated;

    WidgetPreviewLoader$PreviewLoadRequest(Workspace workspace, HashSet updated) {
        mWorkspace = workspace;
        mUpdated = updated;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view, View parent) {
        if (mUpdated.contains(info) && view instanceof BubbleTextView) {
            ((BubbleTextView) view).setBadgeCount(mWorkspace.mLauncher.getBadgeCount(info));
        }
        return false;
    }
}
