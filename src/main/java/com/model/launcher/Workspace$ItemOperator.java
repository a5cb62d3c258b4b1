package com.model.launcher;

import android.view.View;

/**
 * Visits one item view of the desktop or dock; returning true stops the walk.
 */
public interface Workspace$ItemOperator {

    boolean evaluate(ItemInfo info, View view, View parent);
}
