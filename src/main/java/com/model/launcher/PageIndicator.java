/*
 * Keeps one small round white view per page, both as a child of this centered row and in mMarkers,
 * in page order. setMarkerCount rebuilds every marker; setActiveMarker and updateVisible then
 * change alpha and visibility by page index. mPagedView is not assigned here; the static getters
 * expose it and the marker list.
 */
package com.model.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * One dot per desktop page; the current page's dot is opaque, a hidden page's dot is gone.
 */
public class PageIndicator extends LinearLayout {

    private final ArrayList<View> mMarkers = new ArrayList<>();
    PagedView mPagedView;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    void setMarkerCount(int count, int activePage) {
        removeAllViews();
        mMarkers.clear();
        // Six density-independent pixels, so at density 2 each dot is 12px wide with 6px margins
        // on each side.
        int size = (int) (getResources().getDisplayMetrics().density * 6);
        for (int i = 0; i < count; i++) {
            View marker = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            marker.setBackground(dot);
            marker.setOnClickListener(new Folder.ClickDispatcher(this, 6));
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(marker, lp);
            mMarkers.add(marker);
        }
        // There is no previous page yet, so -1 is passed; setActiveMarker ignores oldIndex and
        // resets every marker's alpha.
        setActiveMarker(activePage, -1);
    }

    public static PagedView getPagedView(PageIndicator indicator) {
        return indicator.mPagedView;
    }

    public static ArrayList<View> getMarkers(PageIndicator indicator) {
        return indicator.mMarkers;
    }

    public void setActiveMarker(int newIndex, int oldIndex) {
        for (int i = 0; i < mMarkers.size(); i++) {
            // The active dot is fully opaque and all others 0.4; a newIndex out of range leaves
            // every dot dimmed.
            mMarkers.get(i).setAlpha(i == newIndex ? 1f : 0.4f);
        }
    }

    public void updateVisible(int page, boolean visible) {
        // An out-of-range page is ignored rather than throwing.
        if (page >= 0 && page < mMarkers.size()) {
            mMarkers.get(page).setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
