/*
 * Adjusts the toolbox screen inherited from ToolboxActivity for this launcher. Each list override
 * first lets the base class build its list, then edits that same list in place: it drops, re-icons
 * or appends entries, matching them by their uri strings. Most edits run only when one of the four
 * launcher-variant flags in Utilities is set. The photo-shuffle wallpaper entry is added in every
 * case. On creation a premium dialog is shown over the window's decor view.
 */
package com.model.launcher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.welrovan.toolboxlib.ToolboxActivity;
import com.model.s.launcher.util.AppUtil;
import com.model.s10.launcher.R;
import toolbox.ToolboxItem;

import java.util.ArrayList;

public class MineToolboxActivity extends ToolboxActivity {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void initAppManagerItems() {
        // The base call must come first, because it fills the list that the rest of this method
        // edits.
        super.initAppManagerItems();
        if (Utilities.IS_X_LAUNCHER || Utilities.IS_CREATIVE_LAUNCHER || Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER) {
            ArrayList<ToolboxItem> data = getAppManagerItems();
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals("tidy_icons", data.get(i).uri)) {
                    // The post-decrement makes the loop test index i again, which now holds the
                    // item that shifted down. For example, in [a, tidy_icons, b], removing at i=1
                    // sets i to 0, and the loop's increment brings it back to 1, where b now sits.
                    data.remove(i--);
                } else if (!Utilities.IS_X_LAUNCHER && TextUtils.equals("apps_manager", data.get(i).uri)) {
                    data.get(i).iconRes = R.drawable.ic_tool_box_app_manage;
                } else if (!Utilities.IS_X_LAUNCHER && TextUtils.equals("launcher_edit_mode", data.get(i).uri)) {
                    data.get(i).iconRes = R.drawable.ic_edit_mode;
                }
            }
            ToolboxItem classfoldIcon = new ToolboxItem(R.drawable.ic_auto_folder,
                    "classify_folder", getResources().getString(R.string.classify_app));
            // Appended after the filtering loop, so the new entry always ends up last and is never
            // tested against the uri checks.
            data.add(classfoldIcon);
        }
    }

    @Override
    public final void initPhoneManagerItems() {
        super.initPhoneManagerItems();
        ArrayList<ToolboxItem> data = getPhoneManagerItems();
        if (Utilities.IS_X_LAUNCHER || Utilities.IS_CREATIVE_LAUNCHER || Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER) {
            int size = data.size();
            // Walking from the end means a removal only shifts items that have already been
            // visited.
            for (int i = size - 1; i >= 0; i--) {
                if (TextUtils.equals("control_center", data.get(i).uri)) {
                    data.remove(i);
                } else if (TextUtils.equals("battery", data.get(i).uri)) {
                    data.get(i).iconRes = R.drawable.ic_battery_icon;
                }
            }
            ToolboxItem feedbackIcon = new ToolboxItem(R.drawable.ic_feedback,
                    "feedback", getResources().getString(R.string.feedback));
            data.add(feedbackIcon);
        }
        ToolboxItem photoShuffleWallpaperItem = new ToolboxItem(R.drawable.wallpaper_wall_ic,
                "photo_shuffle_wallpaper", getResources().getString(R.string.wallpaper_photo_shuffle));
        // Outside the variant check, so every build gets this entry, placed after feedback when
        // feedback was added.
        data.add(photoShuffleWallpaperItem);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the window and its decor view exist before the dialog
        // is attached.
        AppUtil.showPremiumDialog(this, (ViewGroup) getWindow().getDecorView());
    }
}
