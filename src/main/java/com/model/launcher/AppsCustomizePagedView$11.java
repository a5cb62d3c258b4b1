package com.model.launcher;

import android.view.View;

import java.util.HashSet;

/**
 * Second pass of a badge refresh in the drawer: the collected apps show their new count.
 */
final class AppsCustomizePagedView$11 implements Workspace$ItemOperator {

    private final AppsCustomizePagedView mPagedView;
    private final HashSet mUpdated;

    AppsCustomizePagedView$11(AppsCustomizePagedView pagedView, HashSet updated) {
        mPagedView = pagedView;
        mUpdated = updated;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view, View parent) {
        if (mUpdated.contains(info)) {
            ((BubbleTextView) view).setBadgeCount(mPagedView.mLauncher.getBadgeCount(info));
        }
        return false;
    }
}
