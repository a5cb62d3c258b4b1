package com.model.launcher;

import android.view.ViewGroup;

/**
 * A page of a PagedView; disableVisible marks a page that the user hid in edit mode.
 */
public class PagedView$LayoutParams extends ViewGroup.LayoutParams {

    public boolean disableVisible;

    public PagedView$LayoutParams(int width, int height) {
        super(width, height);
    }
}
