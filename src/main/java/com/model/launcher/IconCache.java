package com.model.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.model.s.launcher.compat.UserHandleCompat;
import com.welrovan.theme.ThemeActionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import progress.ThemeConfig;
import theme.store.tab.ShapeLoadTask;

/**
 * The icons of the installed apps' activities, loaded once and kept as bitmaps of one size; an
 * app's icon comes from the applied theme package when the theme has one for it.
 */
public class IconCache {

    private final Context mContext;
    private final PackageManager mPackageManager;
    private final int mIconSize;
    private final HashMap<ComponentName, Bitmap> mCache = new HashMap<>();

    public IconCache(Context context) {
        mContext = context;
        mPackageManager = context.getPackageManager();
        mIconSize = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }

    public synchronized Bitmap getIcon(ComponentName component) {
        Bitmap icon = mCache.get(component);
        if (icon == null) {
            icon = loadIcon(component);
            mCache.put(component, icon);
        }
        return icon;
    }

    public synchronized void remove(ComponentName component, UserHandleCompat user) {
        mCache.remove(component);
    }

    /** Loads every cached icon again, for apps that changed their icon since. */
    public static void runCacheUpdate(Context context, IconCache cache) {
        synchronized (cache) {
            for (ComponentName component : new ArrayList<>(cache.mCache.keySet())) {
                cache.mCache.put(component, cache.loadIcon(component));
            }
        }
    }

    private Bitmap loadIcon(ComponentName component) {
        Drawable drawable = loadThemeIcon(mPackageManager, ThemeActionUtils.getThemePackageName(mContext), component.getPackageName());
        try {
            if (drawable == null) {
                drawable = mPackageManager.getActivityIcon(component);
            }
        } catch (PackageManager.NameNotFoundException e) {
            drawable = mPackageManager.getDefaultActivityIcon();
        }
        // cut to the icon shape and stroke saved by the icon-shape screen or the theme preview
        return ShapeLoadTask.cut(createIconBitmap(drawable, mIconSize), new ThemeConfig(mContext, true));
    }

    /** The theme package's icon for the app: its drawable named after the app's package, dots as underscores; or null. */
    public static Drawable loadThemeIcon(PackageManager pm, String theme, String packageName) {
        try {
            Resources res = pm.getResourcesForApplication(theme);
            int id = res.getIdentifier(packageName.replace('.', '_'), "drawable", theme);
            return id == 0 ? null : res.getDrawable(id, null);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Bitmap createIconBitmap(Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
