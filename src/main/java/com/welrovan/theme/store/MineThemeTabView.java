/*
 * Shows the user's themes in a grid and rebuilds them in refresh(): the built-in entry, the
 * installed theme apps, then the downloaded folders that hold a wallpaper.jpg. Each entry is
 * marked applied by comparing its package with the saved theme package. A long press opens an
 * options dialog whose listener gets the position and the theme name. applyTheme() applies the
 * entry at a position by its package and name.
 */
package com.welrovan.theme.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.GridView;

import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;
import com.welrovan.theme.store.beans.ThemeDataBeans;

import java.io.File;
import java.util.ArrayList;

import analytics.AnalyticsTracker;
import app.themepreview.MineThemeAdapter;
import app.themepreview.ThemeShareClickListener;
import bean.ThemeItem;

/**
 * The user's themes: the app's own look, each app answering "&lt;this package&gt;.THEME", then each
 * store theme downloaded into a folder of its name.
 */
public class MineThemeTabView extends TabView {
    private final ArrayList<ThemeItem> themes = new ArrayList<>();
    private final MineThemeAdapter adapter;

    public MineThemeTabView(Context context) {
        super(context);
        adapter = new MineThemeAdapter(context, themes);
        GridView grid = new GridView(context);
        // The column count comes from an integer resource, so it can vary by configuration.
        grid.setNumColumns(context.getResources().getInteger(R.integer.theme_grid_columns_latest));
        grid.setAdapter(adapter);
        grid.setOnItemLongClickListener((parent, view, position, id) -> {
            new AlertDialog.Builder(context).setItems(R.array.theme_item_options,
                    new ThemeShareClickListener(this, position, themes.get(position).name)).show();
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        addView(grid);
        refresh();
    }

    @Override
    public void refresh() {
        String applied = ThemeActionUtils.getThemePackageName(context);
        PackageManager pm = context.getPackageManager();
        themes.clear();
        // With nothing saved, the applied key is "native", so this first entry shows as applied.
        themes.add(theme("native", context.getString(R.string.theme_default), applied));
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(context.getPackageName() + ".THEME"), 0)) {
            themes.add(theme(info.activityInfo.packageName, info.loadLabel(pm).toString(), applied));
        }
        // No directory set, or a missing one, leaves folders null and adds no downloads.
        File[] folders = AnalyticsTracker.themePlayDir == null ? null : new File(AnalyticsTracker.themePlayDir).listFiles();
        for (int i = 0; folders != null && i < folders.length; i++) {
            File wallpaper = new File(folders[i], "wallpaper.jpg");
            // Only a regular file counts; a folder without one is skipped.
            if (wallpaper.isFile()) {
                // the folder's name is all a download keeps: it stands for the package too, and
                // keys the likes as the download page does
                ThemeDataBeans theme = new ThemeDataBeans();
                theme.packageName = theme.name = folders[i].getName();
                theme.previewUrl = wallpaper.getPath();
                theme.isApplied = theme.name.equals(applied);
                // A folder named Ocean reads "like_count_Ocean" with base 0 and "liked_Ocean", and
                // its preview is Ocean/wallpaper.jpg.
                theme.likeCount = ThemeActionUtils.getLikeCount(context, 0, theme.name);
                theme.liked = ThemeActionUtils.isLiked(context, theme.name);
                themes.add(theme);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static ThemeItem theme(String packageName, String name, String applied) {
        ThemeItem theme = new ThemeItem();
        theme.packageName = packageName;
        theme.name = name;
        // An exact, case-sensitive match against the saved package.
        theme.isApplied = packageName.equals(applied);
        return theme;
    }

    public void applyTheme(int position) {
        apply(themes.get(position).packageName, themes.get(position).name);
    }
}
