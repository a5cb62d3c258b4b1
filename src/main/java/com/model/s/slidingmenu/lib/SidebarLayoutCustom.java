package com.model.s.slidingmenu.lib;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.launcher.AppInfo;
import com.model.launcher.LauncherAppState;
import com.model.s.launcher.hide.ClickRouter;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.clicks.IconBridge;
import app.common.ActivityStarter;

/** The sidebar: the apps the user put in it, in the user's order, each opening on a tap. */
public class SidebarLayoutCustom extends LinearLayout implements SlidingMenu.OnOpenListener {
    /** Set when the saved list changed, so the sidebar shows it when it opens next. */
    public static boolean configChanged;

    public SidebarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        reload();
    }

    /** The installed apps by flattened component name, in the drawer's order. */
    public static Map<String, AppInfo> apps(Context context) {
        LinkedHashMap<String, AppInfo> apps = new LinkedHashMap<>();
        for (AppInfo app : LauncherAppState.getInstance(context).getModel().getAllApps()) {
            apps.put(app.componentName.flattenToString(), app);
        }
        return apps;
    }

    /** The saved list ("a;b;"), or every app while none is saved. */
    public static List<String> loadItems(Context context, Map<String, AppInfo> apps) {
        String saved = context.getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE).getString("sidebar_list_cfg", "");
        return new ArrayList<>(saved.isEmpty() ? apps.keySet() : Arrays.asList(saved.split(";")));
    }

    public void reload() {
        removeAllViews();
        Map<String, AppInfo> apps = apps(getContext());
        for (String item : loadItems(getContext(), apps)) {
            AppInfo app = apps.get(item);
            if (app == null) {
                continue;
            }
            TextView view = new TextView(getContext());
            view.setText(app.title);
            view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), app.iconBitmap), null, null);
            view.setOnClickListener(v -> ActivityStarter.start(getContext(), AppInfo.makeLaunchIntent(app.componentName)));
            addView(view);
        }
        TextView edit = new TextView(getContext());
        edit.setText(R.string.edit);
        edit.setOnClickListener(new ClickRouter(this, 9));
        addView(edit);
    }

    @Override
    public void onOpen() {
        if (configChanged) {
            configChanged = false;
            // reloads once the menu has slid in
            new IconBridge(this).back(null);
        }
    }
}
