/*
 * Builds one icon per installed app in the saved drawer order, so each icon's child index in the
 * pager is that app's position. After each drop the pager calls queueOrder, which rebuilds the
 * pending rows from the current child order.
 */
package com.model.s.draggablegridviewpager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.model.launcher.AppInfo;
import com.model.launcher.BubbleTextView;
import com.model.launcher.ItemInfo;
import com.model.launcher.LauncherAppState;
import com.model.s.launcher.data.DrawerResortManager;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.clicks.MultiScreenClickListener;
import app.rahmen.widget.ActionClickListener;

/**
 * The editor of the drawer's custom order: the apps in that order, moved by dragging. Each drop
 * queues the new positions; saving writes them and turns the custom order on.
 */
public class DraggableGridViewPagerTestActivity extends Activity {

    public DrawerResortManager resortManager;
    /**
     * Filled only by queueOrder and emptied at its start, so these lists hold the order after the
     * latest drop.
     */
    public final ArrayList<DrawerResortManager.SortApps> pendingInserts = new ArrayList<>();
    public final ArrayList<DrawerResortManager.SortApps> pendingUpdates = new ArrayList<>();
    DraggableGridViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draggable_grid_view_pager);
        resortManager = DrawerResortManager.getInstance(this);
        List<AppInfo> apps = LauncherAppState.getInstance(this).getModel().getAllApps();
        // Sorting before the icons are added makes the first layout show the saved order.
        resortManager.sort(apps);
        mPager = findViewById(R.id.draggable_grid_view_pager);
        for (AppInfo app : apps) {
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromApplicationInfo(app);
            mPager.addView(icon);
        }
        mPager.mOnRearrange = this::queueOrder;
        findViewById(R.id.drag_save).setOnClickListener(new MultiScreenClickListener(this, 5));
        findViewById(R.id.drag_close).setOnClickListener(new ActionClickListener(this, 4));
    }

    /** Queues every app's new position: an update when it had one, an insert when not. */
    void queueOrder() {
        pendingInserts.clear();
        pendingUpdates.clear();
        // The saved positions are read once per drop. If only A has a saved row and the children
        // are in the order B, A, then A is queued as an update at 1 and B as an insert at 0.
        HashMap<String, Integer> saved = resortManager.getPositions();
        for (int i = 0; i < mPager.getChildCount(); i++) {
            View child = mPager.getChildAt(i);
            // Each child's tag must be an ItemInfo; its flattened component name is the key the
            // saved rows use.
            String component = ((ItemInfo) child.getTag()).componentName.flattenToString();
            (saved.containsKey(component) ? pendingUpdates : pendingInserts).add(new DrawerResortManager.SortApps(component, i));
        }
    }
}
