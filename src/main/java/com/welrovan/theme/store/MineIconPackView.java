/*
 * Lists the icon packs in a ListView and offers actions on each pack through a dialog. refresh()
 * rebuilds the packs list in place; that list was handed to the adapter, and a row's list position
 * is its index there. selectIconPack() applies the pack at a position by its key and label.
 */
package com.welrovan.theme.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;

import java.util.ArrayList;

import app.themepreview.IconPackDialogClickListener;
import store.wallpaper.IconItem;
import store.wallpaper.IconTextAdapter;
import store.wallpaper.ItemListHelper;

/** The icon packs: the app's own icons, then each app answering "org.adw.launcher.THEMES". */
public class MineIconPackView extends TabView {
    /**
     * Read from the same saved theme package as the themes tab, so it defaults to "native".
     */
    public String appliedPackage;
    public final ArrayList<IconItem> packs = new ArrayList<>();
    private final IconTextAdapter adapter;

    public MineIconPackView(Context context) {
        super(context);
        ItemListHelper helper = new ItemListHelper();
        helper.context = context;
        helper.inflater = LayoutInflater.from(context);
        adapter = new IconTextAdapter(helper, context, packs);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        // The title and the listener's key come from packs at tap time, so they match the row as
        // it stood after the last refresh.
        list.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(context)
                .setTitle(packs.get(position).label)
                .setItems(R.array.icon_pack_actions, new IconPackDialogClickListener(this, position, packs.get(position).key))
                .show());
        addView(list);
        refresh();
    }

    @Override
    public void refresh() {
        appliedPackage = ThemeActionUtils.getThemePackageName(context);
        PackageManager pm = context.getPackageManager();
        // Cleared and refilled in place; the adapter is told of the change at the end.
        packs.clear();
        // The key "native" matches the default of ThemeActionUtils.getThemePackageName, so the
        // app's own icons count as applied when nothing is saved.
        packs.add(new IconItem(context.getApplicationInfo().loadIcon(pm), context.getString(R.string.theme_default), "native"));
        // Packs follow in the order the package manager returns them.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0)) {
            packs.add(new IconItem(info.loadIcon(pm), info.loadLabel(pm).toString(), info.activityInfo.packageName));
        }
        adapter.notifyDataSetChanged();
    }

    public void selectIconPack(int position) {
        apply(packs.get(position).key, packs.get(position).label);
    }
}
