/*
 * Runs one of several small deferred actions, chosen by an integer mode, against a target object
 * whose type must match that mode. The target is cast only inside the matching branch, so a
 * mismatched pair fails with a ClassCastException when run. Most branches make a single call, but
 * three have more logic: a long-press check, updating label and indicator colors from the
 * wallpaper palette, and finding installed apps that are not yet placed in the model. Two branches
 * repost or schedule further runnables rather than finishing at once.
 */
package com.model.s.launcher;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.palette.graphics.Palette;

import com.model.launcher.AppInfo;
import com.model.launcher.AppsCustomizePagedView;
import com.model.launcher.AppsCustomizeTabHost;
import com.model.launcher.DragView;
import com.model.launcher.EditItemInfo;
import com.model.launcher.Folder;
import com.model.launcher.LauncherApplication;
import com.model.launcher.LauncherModel;
import com.model.launcher.PagedView;
import com.model.launcher.Utilities;
import com.model.launcher.WidgetPreviewLoader;
import com.model.launcher.Workspace;
import com.model.s.launcher.hideapps.App;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.AutoChangeColorUtil;
import com.model.s10.launcher.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Runnable shared by several launcher components; the action code selects what runs against the target.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 11 have their own cases, and any other value treats
     * the target as a Workspace.
     */
    public final int mode;
    /**
     * Object the selected action works on; its runtime type is fixed by mode, for example a Folder
     * for 0 or a LauncherModel for 8.
     */
    final Object target;

    public ActionRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Hands the task's bitmap back to its loader's pool of unused bitmaps so it can be reused. It
     * locks on the pool itself, so other threads touching that list must lock the same object.
     */
    private final void recycleTaskBitmap() {
        WidgetPreviewLoader.PreviewLoadTask task = (WidgetPreviewLoader.PreviewLoadTask) this.target;
        synchronized (task.loader.mUnusedBitmaps) {
            task.loader.mUnusedBitmaps.add(task.mBitmapToRecycle);
        }
        // Clears the task's reference after the bitmap is pooled, so the task no longer holds a
        // bitmap that another user may now be drawing into.
        task.mBitmapToRecycle = null;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((Folder) this.target).mContent.setLayerType(View.LAYER_TYPE_NONE, null);
                return;
            case 1:
                ((AppWidgetResizeFrame) this.target).snapToWidget(true);
                return;
            case 2:
                AppsCustomizeTabHost.getContentView((AppsCustomizeTabHost) this.target).setVisibility(View.INVISIBLE);
                return;
            case 3:
                CheckLongPressHelper checkLongPressHelper = (CheckLongPressHelper) this.target;
                // Skips the long press if the view has been detached, has lost window focus, or
                // has already fired one, so a stale callback does nothing.
                if (CheckLongPressHelper.getView(checkLongPressHelper).getParent() == null || !CheckLongPressHelper.getView(checkLongPressHelper).hasWindowFocus() || CheckLongPressHelper.hasPerformedLongPress(checkLongPressHelper)) {
                    return;
                }
                try {
                    // Only a handled long click clears the pressed state and records the press; if
                    // it is unhandled, the view stays pressed and a later check may try again.
                    if (CheckLongPressHelper.getView(checkLongPressHelper).performLongClick()) {
                        CheckLongPressHelper.getView(checkLongPressHelper).setPressed(false);
                        CheckLongPressHelper.setLongPressPerformed(checkLongPressHelper);
                        return;
                    }
                    return;
                } catch (ClassCastException ex) {
                    CheckLongPressHelper.setLongPressPerformed(checkLongPressHelper);
                    return;
                }
            case 4:
                ((PopupWindow) this.target).dismiss();
                return;
            case 5:
                ((DragView) this.target).mAnim.start();
                return;
            case 6:
                // Lets the analytics agent record the shutdown before the launcher kills its own
                // process.
                MobclickAgent.onKillProcess(EditItemInfo.getHostContext((EditItemInfo) this.target));
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 7:
                TermsViewTask task = (TermsViewTask) this.target;
                // Recoloring runs only when automatic color mode is on and night mode is off.
                if (!SettingData.getColorModeAuto(task.termsView.getContext()) || SettingData.getNightModeEnable(task.termsView.getContext())) {
                    return;
                }
                View view = task.termsView;
                Context context = view.getContext();
                try {
                    WallpaperManager instance = WallpaperManager.getInstance(context);
                    // On API 27 and above, the palette is built from one swatch holding the
                    // wallpaper's primary color, with an arbitrary population of 5.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        WallpaperColors colors = instance.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                        if (colors != null) {
                            Color primaryColor = colors.getPrimaryColor();
                            ArrayList<Palette.Swatch> swatches = new ArrayList<>();
                            swatches.add(new Palette.Swatch(primaryColor.toArgb(), 5));
                            AutoChangeColorUtil.mWallpaperPalette = new Palette.Builder(swatches).generate();
                        }
                    }
                    // Falls back to sampling the wallpaper bitmap only if no palette is stored.
                    // The field is static, so a palette left from an earlier run also skips this
                    // step.
                    if (AutoChangeColorUtil.mWallpaperPalette == null) {
                        Bitmap bitmap = ((BitmapDrawable) instance.getDrawable()).getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            AutoChangeColorUtil.mWallpaperPalette = Palette.from(bitmap).clearFilters().generate();
                        } else {
                            AutoChangeColorUtil.mWallpaperPalette = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Palette palette = AutoChangeColorUtil.mWallpaperPalette;
                if (palette != null) {
                    String isLight;
                    // The palette is classed as light only when isSuperLight says so; every other
                    // palette is treated as "false".
                    if (AutoChangeColorUtil.isSuperLight(palette)) {
                        isLight = "true";
                    } else {
                        AutoChangeColorUtil.isSuperDark(palette);
                        isLight = "false";
                    }
                    String wallpaperIsLight = SettingData.getWallpaperIsLight(view.getContext());
                    // Settings are written only when the result differs from the stored string or
                    // none is stored. For example, a stored "false" followed by a super-light
                    // palette writes the light colors and stores "true"; an unchanged result
                    // writes nothing.
                    if (wallpaperIsLight == null || !wallpaperIsLight.equals(isLight)) {
                        if (isLight.equals("true")) {
                            SettingData.setWeatherIcon(LauncherApplication.getContext(), Boolean.TRUE);
                            SettingData.setPageIndicatorColor(view.getContext(), view.getResources().getColor(R.color.wallpaper_change_light));
                            SettingData.setDesktopIconLabelColor(view.getContext(), view.getResources().getColor(R.color.wallpaper_change_light));
                        } else {
                            SettingData.setWeatherIcon(LauncherApplication.getContext(), Boolean.FALSE);
                            SettingData.setPageIndicatorColor(view.getContext(), view.getResources().getColor(R.color.wallpaper_change_dark));
                            SettingData.setDesktopIconLabelColor(view.getContext(), view.getResources().getColor(R.color.wallpaper_change_dark));
                        }
                        // The drawer style is set to "Dark" in both the light and dark cases.
                        SettingData.setDrawerBgColorStyle(view.getContext(), "Dark");
                        SettingData.setWallpaperIsLight(view.getContext(), isLight);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                Context appContext = LauncherModel.getApp((LauncherModel) this.target).getContext();
                ArrayList addedApps = new ArrayList();
                // Holds the model's background lock while scanning all apps, so the item lookups
                // read a consistent model.
                synchronized (LauncherModel.sBgLock) {
                    ArrayList<App> hideApps = SettingData.getHideApps(appContext);
                    Iterator<AppInfo> appIterator = ((LauncherModel) this.target).getAllApps().iterator();
                    while (appIterator.hasNext()) {
                        AppInfo appInfo = appIterator.next();
                        ArrayList itemInfos;
                        try {
                            LauncherModel.getItemInfoForComponentName(appInfo.componentName);
                            // An empty result means no item for this package exists in the model.
                            // A lookup that throws is reported to analytics, and that app is
                            // skipped.
                            itemInfos = LauncherModel.getItemInfoForPackageName(appInfo.componentName.getPackageName());
                        } catch (Exception ex) {
                            MobclickAgent.reportError(appContext, ex);
                            continue;
                        }
                        if (itemInfos.isEmpty()) {
                            Iterator<App> hideIterator = hideApps.iterator();
                            // A hidden app leaves this loop with nothing recorded. Any other app
                            // is either appended to the stored removal list as
                            // "shortComponentName;" in iOS mode, or collected for binding. Both
                            // cases are logged.
                            while (true) {
                                if (hideIterator.hasNext()) {
                                    if (!hideIterator.next().equal(appInfo)) {
                                        continue;
                                    }
                                } else if (Utilities.IS_IOS_LAUNCHER) {
                                    StringBuffer stringBuffer = new StringBuffer(SettingData.getOS14RemoveAppsComponentName(appContext));
                                    stringBuffer.append(appInfo.componentName.toShortString());
                                    stringBuffer.append(";");
                                    SettingData.setOS14RemoveAppsComponentName(appContext, stringBuffer.toString());
                                } else {
                                    addedApps.add(appInfo);
                                }
                                Log.e("Launcher.Model", "Missing Application on load: " + appInfo);
                                break;
                            }
                        }
                    }
                }
                LauncherModel.Callbacks callbacks = null;
                if (!addedApps.isEmpty()) {
                    // The callbacks may be null here if the reference was cleared or never set;
                    // the list is still passed on for adding.
                    LauncherModel.Callbacks addedCallbacks = LauncherModel.getCallbacksRef((LauncherModel) this.target) != null ? LauncherModel.getCallbacksRef((LauncherModel) this.target).get() : null;
                    if (Utilities.IS_IOS_LAUNCHER) {
                        // In iOS mode, the new apps are sorted with the apps view's comparator
                        // before they are added.
                        Collections.sort(addedApps, AppsCustomizePagedView.getComparator(appContext));
                    }
                    ((LauncherModel) this.target).addAndBindAddedApps(appContext, addedApps, addedCallbacks, null);
                    return;
                } else if (Utilities.IS_IOS_LAUNCHER) {
                    if (LauncherModel.getCallbacksRef((LauncherModel) this.target) != null) {
                        callbacks = LauncherModel.getCallbacksRef((LauncherModel) this.target).get();
                    }
                    if (callbacks != null) {
                        LauncherModel.runOnMainThread((LauncherModel) this.target, new HotseatRunnable(callbacks, 9));
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 9:
                ((MemoryDumpActivity) this.target).finish();
                return;
            case 10:
                PagedView pagedView = (PagedView) this.target;
                // Polls the paged view: this runnable reposts itself every 500 ms until scrolling
                // has finished, and then stops with no further action.
                if (pagedView.isScrollFinished()) {
                    return;
                }
                pagedView.postDelayed(this, 500L);
                return;
            case 11:
                recycleTaskBitmap();
                return;
            default:
                Workspace workspace = (Workspace) this.target;
                // Adds the extra empty screen only while a drag is in progress and the workspace
                // is not in overview mode.
                if (!workspace.mIsDragOccuring || workspace.mOverview) {
                    return;
                }
                workspace.addExtraEmptyScreenOnDrag();
                return;
        }
    }
}
