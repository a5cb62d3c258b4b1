package com.welrovan.theme.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.GridView;

import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;

import java.util.ArrayList;

import app.themepreview.MineThemeAdapter;
import app.themepreview.ThemeShareClickListener;
import bean.ThemeItem;

/** The user's themes: the app's own look, then each app answering "&lt;this package&gt;.THEME". */
public class MineThemeTabView extends TabView {
    public static int sState;
    private final ArrayList<ThemeItem> themes = new ArrayList<>();
    private final MineThemeAdapter adapter;

    public MineThemeTabView(Context context) {
        super(context);
        adapter = new MineThemeAdapter(context, themes);
        GridView grid = new GridView(context);
        grid.setNumColumns(context.getResources().getInteger(R.integer.theme_grid_columns_latest));
        grid.setAdapter(adapter);
        grid.setOnItemLongClickListener((parent, view, position, id) -> {
            new AlertDialog.Builder(context).setItems(R.array.theme_item_options,
                    new ThemeShareClickListener(this, position, themes.get(position).name)).show();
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
        themes.add(theme("native", context.getString(R.string.theme_default), applied));
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(context.getPackageName() + ".THEME"), 0)) {
            themes.add(theme(info.activityInfo.packageName, info.loadLabel(pm).toString(), applied));
        }
        adapter.notifyDataSetChanged();
    }

    private static ThemeItem theme(String packageName, String name, String applied) {
        ThemeItem theme = new ThemeItem();
        theme.packageName = packageName;
        theme.name = name;
        theme.isApplied = packageName.equals(applied);
        return theme;
    }

    public void applyTheme(int position) {
        apply(themes.get(position).packageName, themes.get(position).name);
    }
}
