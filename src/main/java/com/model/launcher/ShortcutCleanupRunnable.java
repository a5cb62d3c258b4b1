package com.model.launcher;

import android.content.Context;

/**
 * Type 0 removes a SearchRingView from the cell layout's children. Any other type runs an icon
 * cache update with v as the Context.
 */
public final class ShortcutCleanupRunnable implements Runnable {
    public final Object cl;

    public final Object v;

    public final int type;

    public ShortcutCleanupRunnable(int type, Object cl, Object v) {
        this.type = type;
        this.cl = cl;
        this.v = v;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: ((CellLayout.SearchRingEndListener) cl).layout.mShortcutsAndWidgets.removeView((SearchRingView) v); break;
            default: IconCache.runCacheUpdate((Context) v, (IconCache)cl); break;
        }
    }
}
