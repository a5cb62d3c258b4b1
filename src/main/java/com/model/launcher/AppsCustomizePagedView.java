/*
 * Builds the app drawer's pages from the app list it is given. setApps keeps a copy, and
 * refreshAppsViewAfterChangeSort drops the hidden apps, orders the rest by the stored sort setting
 * and fills new CellLayout pages row by row with BubbleTextView icons. The orientation setting
 * decides whether PagedView's own layout and touch handling run, or whether this class stacks the
 * pages vertically, scrolls them itself and snaps to a whole page on release. mapOverItems walks
 * every icon, and the two nested operators use it in two passes to refresh badge counts. mLauncher
 * must be set before any refresh.
 */
package com.model.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.model.s.launcher.data.DrawerResortManager;
import com.model.s.launcher.hideapps.App;
import com.model.s.launcher.notificationbadge.badge.PackageKey;
import com.model.s.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * The app drawer: every launchable app that is not hidden, page by page, in the drawer's sort
 * order. Pages sit side by side, or one under the other in the vertical layouts.
 */
public class AppsCustomizePagedView extends PagedView {

    /**
     * Returns LauncherModel's app-name comparator whatever the context.
     */
    public static Comparator<ItemInfo> getComparator(Context context) {
        return LauncherModel.getAppNameComparator();
    }

    /**
     * Each refresh reads badge counts from it and makes it every icon's click listener;
     * BadgeUpdater reads it as well.
     */
    Launcher mLauncher;
    /**
     * Set through AppsCustomizeTabHost.setColorSortEnabled; it counts only while the sort setting
     * is 5.
     */
    boolean mColorSort;
    /**
     * True for any orientation value other than exactly "Horizontal"; it moves layout and touch
     * handling away from PagedView.
     */
    private boolean mVertical;
    /**
     * Y of the last touch event in vertical mode, used both for the slop test and for drag deltas.
     */
    private float mLastY;
    /**
     * The full list, hidden apps included; each refresh filters and sorts a copy, so this order
     * stays as it was given.
     */
    private final ArrayList<AppInfo> mApps = new ArrayList<>();

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setApps(ArrayList<AppInfo> apps) {
        // The caller's list is copied, so later changes to it reach the drawer only through
        // another setApps.
        mApps.clear();
        mApps.addAll(apps);
        refreshAppsViewAfterChangeSort();
    }

    public void refreshAppsViewAfterChangeOrientation() {
        // Any other value, null included, turns on vertical stacking.
        mVertical = !"Horizontal".equals(SettingData.getDrawerOrientation(getContext()));
        // Going back to page 0 at scroll (0, 0) keeps an offset on one axis from carrying into the
        // other.
        mCurrentPage = 0;
        scrollTo(0, 0);
        requestLayout();
    }

    /** Lays the apps out again in the current sort, without the hidden ones. */
    public void refreshAppsViewAfterChangeSort() {
        Context context = getContext();
        // Works on a copy, so removing hidden apps never shrinks mApps.
        ArrayList<AppInfo> apps = new ArrayList<>(mApps);
        for (App hidden : SettingData.getHideApps(context)) {
            // removeIf drops every entry the hidden App matches, duplicates included.
            apps.removeIf(hidden::equal);
        }
        // Sort 3 hands the list to DrawerResortManager, and sort 5 orders it by icon hue only
        // while colour sort is on; any other value keeps the order of mApps.
        int sort = SettingData.getAppsSort(context);
        if (sort == 3) {
            DrawerResortManager.getInstance(context).sort(apps);
        } else if (sort == 5 && mColorSort) {
            // Ascending hue from 0 to 360. The sort is stable, so icons without a bitmap get hue 0
            // and keep their order among the hue-0 icons.
            apps.sort(Comparator.comparingDouble(a -> hue(a.iconBitmap)));
        }
        // Every refresh rebuilds all pages from scratch.
        removeAllViews();
        int columns = SettingData.getDrawerGridColumn(context);
        int rows = SettingData.getDrawerGridRow(context);
        // With 5 columns and 6 rows a page holds 30 apps, so index 30 opens page 2.
        int perPage = columns * rows;
        for (int i = 0; i < apps.size(); i++) {
            // A new page starts at indices 0, perPage, 2 × perPage and so on, so i / perPage below
            // always names an existing page.
            if (i % perPage == 0) {
                CellLayout page = new CellLayout(getContext());
                page.setGridSize(columns, rows);
                addView(page);
            }
            BubbleTextView icon = new BubbleTextView(getContext());
            icon.applyFromApplicationInfo(apps.get(i));
            icon.setTextColor(SettingData.getDrawerIconLabelColor(context));
            icon.setBadgeCount(mLauncher.getBadgeCount(apps.get(i)));
            icon.setOnClickListener(mLauncher);
            // slot is the position within the page, filled row by row: with 5 columns, slot 7 sits
            // at column 2, row 1.
            int slot = i % perPage;
            ((CellLayout) getChildAt(i / perPage)).addViewToCellLayout(icon, -1, i,
                    new CellLayout.LayoutParams(slot % columns, slot / columns, 1, 1), true);
        }
    }

    /** The hue of the icon's average colour. */
    private static float hue(Bitmap icon) {
        // The array starts zeroed, so a null icon gives hue 0.
        float[] hsv = new float[3];
        if (icon != null) {
            // Scaling to one filtered pixel averages the icon into a single colour, whose hue is
            // then read.
            Color.colorToHSV(Bitmap.createScaledBitmap(icon, 1, 1, true).getPixel(0, 0), hsv);
        }
        return hsv[0];
    }

    /** Keeps the apps clear of the drawer's bar. */
    public void setInsert(int inset) {
        // Only the bottom padding is replaced, so the last row stays above the bar.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), inset);
    }

    /**
     * Pages go in order and each page's icons in child order; the first time op returns true, the
     * whole walk stops.
     */
    public void mapOverItems(boolean recurse, Workspace.ItemOperator op) {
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

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!mVertical) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each page sits one view height below the last: with height 1600, page index 2 starts
            // at 3200 plus the top padding.
            int top = i * (b - t) + getPaddingTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mVertical) {
            return super.onInterceptTouchEvent(ev);
        }
        // The down position is kept so a later move can be measured against it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
        }
        // The gesture is taken over only by a vertical move beyond the touch slop; short drags
        // reach the icons.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - mLastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mVertical) {
            return super.onTouchEvent(ev);
        }
        int height = getHeight();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The scroll follows the finger, clamped between 0 and the top of the last page: 4
            // pages of height 1000 keep it within 0 to 3000.
            scrollTo(0, Math.max(0, Math.min(getScrollY() + (int) (mLastY - ev.getY()), (getChildCount() - 1) * height)));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && height > 0) {
            // On release the scroll snaps to the nearest page: scrollY 1400 with height 1000
            // rounds to page 1, and 1600 rounds to page 2.
            mCurrentPage = Math.round((float) getScrollY() / height);
            scrollTo(0, mCurrentPage * height);
        }
        // Updated after every event, so each move scrolls by the distance since the previous one.
        mLastY = ev.getY();
        return true;
    }

    /**
     * First pass of a badge refresh in the drawer: collects the apps among the changed badges.
     */
    static final class BadgeCollector implements Workspace.ItemOperator {

        /**
         * A single key object is reused for every item; its packageName is overwritten before each
         * lookup.
         */
        private final PackageKey mKey;
        private final Set mBadges;
        private final HashSet mUpdated;

        BadgeCollector(PackageKey key, Set badges, HashSet updated) {
            mKey = key;
            mBadges = badges;
            mUpdated = updated;
        }

        @Override
        public boolean evaluate(ItemInfo info, View view, View parent) {
            // Badges are matched by package only, so every drawer activity of a badged app is
            // collected.
            mKey.packageName = info.componentName.getPackageName();
            if (mBadges.contains(mKey)) {
                mUpdated.add(info);
            }
            // It never stops the walk, so every icon on every page is checked.
            return false;
        }
    }

    /**
     * Second pass of a badge refresh in the drawer: the collected apps show their new count.
     */
    static final class BadgeUpdater implements Workspace.ItemOperator {

        private final AppsCustomizePagedView mPagedView;
        private final HashSet mUpdated;

        BadgeUpdater(AppsCustomizePagedView pagedView, HashSet updated) {
            mPagedView = pagedView;
            mUpdated = updated;
        }

        @Override
        public boolean evaluate(ItemInfo info, View view, View parent) {
            // Only collected items are redrawn, with the count read anew from the launcher.
            if (mUpdated.contains(info)) {
                ((BubbleTextView) view).setBadgeCount(mPagedView.mLauncher.getBadgeCount(info));
            }
            return false;
        }
    }
}
