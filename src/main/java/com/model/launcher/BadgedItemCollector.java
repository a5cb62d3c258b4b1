/*
 * As a Workspace.ItemOperator, it writes each item's package into the shared key and adds the item
 * to the updated set when the changed badges contain it; it never stops the walk.
 */
package com.model.launcher;

import android.view.View;

import com.model.s.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;
import java.util.Set;

/**
 * First pass of a badge refresh: collects the items whose app is among the changed badges.
 */
final class BadgedItemCollector implements Workspace.ItemOperator {

    private final PackageKey mKey;
    private final Set mBadges;
    private final HashSet mUpdated;

    BadgedItemCollector(PackageKey key, Set badges, HashSet updated) {
        mKey = key;
        mBadges = badges;
        mUpdated = updated;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view, View parent) {
        // Items with no info or no component are passed over.
        if (info != null && info.componentName != null) {
            mKey.packageName = info.componentName.getPackageName();
            if (mBadges.contains(mKey)) {
                mUpdated.add(info);
            }
        }
        return false;
    }
}
