package com.model.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.model.s.launcher.compat.UserHandleCompat;
import com.model.s.launcher.dialog.ChooseAppsLayout;

import java.util.ArrayList;

final class Launcher$25 implements AdapterView.OnItemClickListener {
    final Launcher this$0;
    final ArrayList val$subList;
    final ChooseAppsLayout val$dialog;
    final View val$v;


    public Launcher$25(Launcher launcher, ArrayList arrayList, ChooseAppsLayout chooseAppsLayout, View view) {
        this.this$0 = launcher;
        this.val$subList = arrayList;
        this.val$dialog = chooseAppsLayout;
        this.val$v = view;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AppInfo appInfo = (AppInfo) this.val$subList.get(i);
        ChooseAppsLayout chooseAppsLayout = this.val$dialog;
        Launcher launcher = this.this$0;
        // In set-default mode the tapped icon is replaced in place. Position, screen, id and
        // container are copied so the existing database row is updated rather than a new item
        // added.
        if (chooseAppsLayout.isSetDefault()) {
            View view2 = this.val$v;
            ShortcutInfo shortcutInfo = (ShortcutInfo) view2.getTag();
            ShortcutInfo shortcutInfo2 = new ShortcutInfo(appInfo);
            shortcutInfo2.cellX = shortcutInfo.cellX;
            shortcutInfo2.cellY = shortcutInfo.cellY;
            shortcutInfo2.screenId = shortcutInfo.screenId;
            shortcutInfo2.id = shortcutInfo.id;
            shortcutInfo2.container = shortcutInfo.container;
            BubbleTextView bubbleTextView = (BubbleTextView) view2;
            // Drops any cached icon for the new component so the view loads it fresh.
            Launcher.getIconCache(launcher).remove(shortcutInfo2.intent.getComponent(), UserHandleCompat.myUserHandle());
            bubbleTextView.applyFromShortcutInfo(shortcutInfo2, Launcher.getIconCache(launcher));
            LauncherModel.updateItemInDatabase(launcher, shortcutInfo2);
        }
        Context context = LauncherApplication.getContext();
        String packageName = appInfo.componentName.getPackageName();
        // The chosen app is launched whether or not set-default is on. A package without a launch
        // intent is skipped, and the overlay is removed in either case.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
            launchIntentForPackage.setFlags(270532608);
            context.startActivity(launchIntentForPackage);
        }
        Launcher.getOverlayContainer(launcher).removeView(chooseAppsLayout);
    }
}
