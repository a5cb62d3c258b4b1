package com.model.launcher;

import android.content.Context;

/**
 * Type 0 removes a SearchRingView from the cell layout's children. Any other type runs an icon
 * cache update with extra as the Context.
 */
public final class ShortcutCleanupRunnable implements Runnable {
    public final Object target;

    public final Object extra;

    public final int type;

    public ShortcutCleanupRunnable(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: ((CellLayout.SearchRingEndListener) target).layout.mShortcutsAndWidgets.removeView((SearchRingView) extra); break;
            default: IconCache.runCacheUpdate((Context) extra, (IconCache) target); break;
        }
    }
}
