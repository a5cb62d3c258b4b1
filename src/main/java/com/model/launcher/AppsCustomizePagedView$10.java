package com.model.launcher;

import android.view.View;

import com.model.s.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;
import java.util.Set;

/**
 * First pass of a badge refresh in the drawer: collects the apps among the changed badges.
 */
final class AppsCustomizePagedView$10 implements Workspace$ItemOperator {

    private final PackageKey mKey;
    private final Set mBadges;
    private final HashSet mUpdated;

    AppsCustomizePagedView$10(PackageKey key, Set badges, HashSet updated) {
        mKey = key;
        mBadges = badges;
        mUpdated = updated;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view, View parent) {
        mKey.packageName = info.componentName.getPackageName();
        if (mBadges.contains(mKey)) {
            mUpdated.add(info);
        }
        return false;
    }
}
