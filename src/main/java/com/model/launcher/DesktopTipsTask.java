/*
 * Walks the children of a shortcut container and attaches one-time tip views beside particular
 * items. An "add icon" tip goes next to a shortcut whose intent data URI has a matching scheme and
 * host. A toolbox tip goes next to the item titled like the toolbox widget. Tip views are cached
 * on the Launcher and inflated only the first time. They are added only while they have no parent,
 * so running the task again does not add duplicates.
 */
package com.model.launcher;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.model.s10.launcher.R;

final class DesktopTipsTask implements Runnable {
    final ViewGroup container;
    final boolean addIconTip;
    final Launcher launcher;
    final CellLayout layoutParent;
    final boolean toolboxTip;

    public DesktopTipsTask(Launcher launcher, ShortcutAndWidgetContainer container, boolean addIconTip, CellLayout layoutParent, boolean toolboxTip) {
        this.launcher = launcher;
        this.container = container;
        this.addIconTip = addIconTip;
        this.layoutParent = layoutParent;
        this.toolboxTip = toolboxTip;
    }

    public void run() {
        ViewGroup viewGroup = this.container;
        // The count is read once before the loop, and the tip views are added to layoutParent, not
        // to this container.
        final int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = viewGroup.getChildAt(i2);
            Object tag = childAt.getTag();
            // When addIconTip is false, a ShortcutInfo tag falls through to the ItemInfo check
            // below instead.
            if ((tag instanceof ShortcutInfo) && this.addIconTip) {
                ShortcutInfo shortcutInfo = (ShortcutInfo) tag;
                if (!(shortcutInfo.intent == null || shortcutInfo.intent.getData() == null)) {
                    Uri data = shortcutInfo.intent.getData();
                    String host = data.getHost();
                    String scheme = data.getScheme();
                    if (!(host == null || scheme == null)) {
                        // Scheme and host are lowercased so the match ignores case.
                        String toLowerCase = scheme.toLowerCase();
                        if (TextUtils.equals(toLowerCase, "com.model.s10.launcher") && TextUtils.equals(host.toLowerCase(), "add_app_icon")) {
                            if (Launcher.getAddIconTipView(this.launcher) == null) {
                                Launcher.setAddIconTipView(this.launcher, LayoutInflater.from(this.launcher).inflate(R.layout.desktop_add_icon_tip_view, null));
                            }
                            // The listener is reset on each match so it points at this run of the
                            // task.
                            Launcher.getAddIconTipView(this.launcher).setOnClickListener(new Folder.ClickDispatcher(this, 1));
                            if (Launcher.getAddIconTipView(this.launcher).getParent() == null) {
                                View tipView = Launcher.getAddIconTipView(this.launcher);
                                // The tip spans 3 columns by 2 rows, starting one row above the
                                // shortcut; a shortcut at (1,4) puts the tip's top-left at (1,3).
                                CellLayout.LayoutParams layoutParams = new CellLayout.LayoutParams(shortcutInfo.cellX, shortcutInfo.cellY - 1, 3, 2);
                                this.layoutParent.addViewToCellLayout(tipView, -1, -1, layoutParams, false);
                                // The first-show preference is cleared only when the tip is
                                // actually added.
                                Launcher.getPrefs(this.launcher).edit().putBoolean("first_show_add_icon_tip", false).apply();
                            }
                        }
                    }
                }
            } else if (tag instanceof ItemInfo) {
                if (this.toolboxTip) {
                    ItemInfo itemInfo = (ItemInfo) tag;
                    // The match uses the localized toolbox title string, not an id.
                    if (TextUtils.equals(this.launcher.getResources().getString(R.string.tool_box_widget_title), itemInfo.title)) {
                        if (Launcher.getToolboxTipView(this.launcher) == null) {
                            Launcher.setToolboxTipView(this.launcher, LayoutInflater.from(this.launcher).inflate(R.layout.desktop_add_toolbox_tip_view, null));
                        }
                        // The toolbox item's view is passed along, so tapping the tip forwards to
                        // launcher.onClick for that item (mode 2 of the dispatcher).
                        Launcher.getToolboxTipView(this.launcher).setOnClickListener(new LauncherClickDispatcher(2, this, childAt, false));
                        if (Launcher.getToolboxTipView(this.launcher).getParent() == null) {
                            View toolboxTipView = Launcher.getToolboxTipView(this.launcher);
                            // A 3-by-1 tip starts two columns left and one row below the item; an
                            // item at (3,2) gives (1,3).
                            CellLayout.LayoutParams layoutParams2 = new CellLayout.LayoutParams(itemInfo.cellX - 2, itemInfo.cellY + 1, 3, 1);
                            this.layoutParent.addViewToCellLayout(toolboxTipView, -1, R.id.desktop_toolbox_tip, layoutParams2, false);
                        }
                    }
                }
            }
        }
    }
}
