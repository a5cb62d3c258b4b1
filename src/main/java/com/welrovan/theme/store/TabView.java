package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.welrovan.theme.ThemeActionUtils;

/** A page of the store's "mine" tab, read again when shown or when the applied theme changes. */
public abstract class TabView extends FrameLayout {
    public final Context context;
    public String themeName;

    public TabView(Context context) {
        super(context);
        this.context = context;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
        refresh();
    }

    public abstract void refresh();

    /** Makes the package the applied theme and has the home screen take its icons. */
    void apply(String packageName, String name) {
        ThemeActionUtils.saveThemePackage(context, packageName);
        ThemeActionUtils.saveThemeName(context, name);
        context.sendBroadcast(new Intent(context.getPackageName() + ".ACTION_APPLY_THEME").setPackage(context.getPackageName())
                .putExtra("EXTRA_THEME_PKG", packageName).putExtra("EXTRA_THEME_NAME", name));
        setThemeName(packageName);
    }
}
