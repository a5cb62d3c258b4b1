package com.model.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * The app drawer: every launchable app, page by page, in name order.
 */
public class AppsCustomizePagedView extends PagedView {

    Launcher mLauncher;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setApps(ArrayList<AppInfo> apps) {
        removeAllViews();
        DeviceProfile grid = mLauncher.getDeviceProfile();
        int perPage = grid.numColumns * grid.numRows;
        for (int i = 0; i < apps.size(); i++) {
            if (i % perPage == 0) {
                CellLayout page = new CellLayout(getContext());
                page.setGridSize(grid.numColumns, grid.numRows);
                addView(page);
            }
            BubbleTextView icon = new BubbleTextView(getContext());
            icon.applyFromApplicationInfo(apps.get(i));
            icon.setBadgeCount(mLauncher.getBadgeCount(apps.get(i)));
            icon.setOnClickListener(mLauncher);
            int slot = i % perPage;
            ((CellLayout) getChildAt(i / perPage)).addViewToCellLayout(icon, -1, i,
                    new CellLayout.LayoutParams(slot % grid.numColumns, slot / grid.numColumns, 1, 1), true);
        }
    }

    public void mapOverItems(boolean recurse, Workspace$ItemOperator op) {
        for (int p = 0; p < getChildCount(); p++) {
            ShortcutAndWidgetContainer items = ((CellLayout) getChildAt(p)).mShortcutsAndWidgets;
            for (int i = 0; i < items.getChildCount(); i++) {
                View view = items.getChildAt(i);
                if (op.evaluate((ItemInfo) view.getTag(), view, items)) {
                    return;
                }
            }
        }
    }
}
