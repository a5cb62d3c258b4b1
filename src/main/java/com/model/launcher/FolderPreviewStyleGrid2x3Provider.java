package com.model.launcher;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

/**
 * The folder preview as a grid of two rows of three icons. A folder with more than six items
 * shows the page that holds its newest item for a moment, then turns back to its first page.
 */
public class FolderPreviewStyleGrid2x3Provider {

    static final int ITEMS_PER_PAGE = 6;

    boolean isFirstPage = true;

    ArrayList<ShortcutInfo> getPreviewItems(ArrayList<ShortcutInfo> contents) {
        int start = isFirstPage ? 0 : (contents.size() - 1) / ITEMS_PER_PAGE * ITEMS_PER_PAGE;
        return new ArrayList<>(contents.subList(start, Math.min(contents.size(), start + ITEMS_PER_PAGE)));
    }

    /** Shows the last page, then animates back to the first one. */
    void showLastPage(final View icon, int itemCount) {
        if (itemCount <= ITEMS_PER_PAGE) {
            return;
        }
        isFirstPage = false;
        icon.invalidate();
        ValueAnimator back = ValueAnimator.ofFloat(1f, 0f, 1f);
        back.setStartDelay(1000);
        back.setDuration(300);
        back.addUpdateListener(a -> icon.setAlpha((Float) a.getAnimatedValue()));
        back.addListener(new PagedView.AnimatorDispatcher(this, 3));
        back.addListener(new PagedView.AnimatorDispatcher((Runnable) icon::invalidate, 4));
        back.start();
    }
}
