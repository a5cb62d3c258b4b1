/*
 * Routes clicks from many unrelated screens and widgets through one listener, picking the behavior
 * by the mode integer given at construction and casting target to the type that mode expects. Mode
 * 0 does the most work. It snapshots the photo crop surface, masks it, draws it under a frame and
 * saves it as a PNG in app storage. It then updates the photo record and broadcasts an update so
 * the matching photo widget reloads. Other modes open dialogs, start activities, open a floating
 * menu with staggered child animations, save free-style widget settings, or just finish an
 * activity. A mode paired with a target of the wrong type fails with a ClassCastException at click
 * time.
 */
package app.rahmen.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.clicks2.SearchWidgetView;
import app.render.FramebufferPool;
import app.themepreview.SortOptionAdapter;
import app.themepreview.ThemeSortClickListener;

import app.common.ActivityStarter;
import analytics.AnalyticsTracker;

import app.holder.ValueHolder;

import com.da.config.activity.AppRecommendActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.Gson;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liveeffectlib.edit.AppsTypeDialog;
import com.liveeffectlib.edit.EditActivity;
import com.material.widget.FloatingActionMenu;
import com.model.s.blurfilter.TeachingView;
import com.model.s.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.launcher.Launcher;
import com.model.s.slidingmenu.custom.SidebarEditActivity;
import com.model.s.widget.DeferredTask;
import com.model.s.widget.flip.FlipWidgetView;
import com.model.s.widget.rahmen.CropPhotoActivity;
import com.model.s.widget.rahmen.util.MySurfaceView;
import com.model.s10.launcher.R;

import app.wallpaper.WallpaperViewHolder;

import java.io.OutputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.fab.MenuAnimation;

import musiccontrol.MusicControlCallback;
import musicplayer.MusicControlView;

import settings.AllSupportAudioAppActivity;
import settings.ControlCenterButtonSetting;

import app.freestyle.CustomThemeSelector;
import app.freestyle.FreeStylePrefs;
import app.freestyle.SelectorAdapter;
import app.freestyle.ThemeSelector;

import prime.PrimeUpgradeDialog;


import app.clock.LargeAnalogClockView;

import app.panel.PanelView;

/**
 * Each instance pairs one mode with one target; both fields are final, so the behavior a view gets
 * is fixed when the listener is created.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; any value outside 0 to 16 falls to the default branch.
     */
    public final int mode;
    /**
     * Receiver of the click action, cast in each branch to the class that mode expects.
     */
    public final Object target;

    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Only the view whose id is R.id.action saves; any other view closes the crop
                // screen without changes.
                int id = view.getId();
                final CropPhotoActivity activity = (CropPhotoActivity) target;
                    if (id == R.id.action) {
                        // The mask sets both the crop size and which pixels are cut away, so its
                        // dimensions drive the rest of this branch.
                        Bitmap maskBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.maskResId);
                        MySurfaceView rendererSurfaceView = activity.surfaceView;
                        int width = rendererSurfaceView.getWidth();
                        int height = rendererSurfaceView.getHeight();
                        Bitmap.Config config = Bitmap.Config.ARGB_8888;
                        // Snapshot of the whole surface view; drawing it into an ARGB_8888 bitmap
                        // captures the picture as it is currently rendered.
                        Bitmap renderBitmap = Bitmap.createBitmap(width, height, config);
                        Canvas cacheCanvas = new Canvas(renderBitmap);
                        rendererSurfaceView.draw(cacheCanvas);
                        // Crops a mask-sized rectangle centered in the snapshot. Example: a
                        // 1080x1920 surface and a 600x800 mask give offset (240, 560) and a
                        // 600x800 image; the mask must fit inside the surface, since a negative
                        // offset makes createBitmap throw.
                        Bitmap image = Bitmap.createBitmap(renderBitmap, (renderBitmap.getWidth() - maskBitmap.getWidth()) / 2, (renderBitmap.getHeight() - maskBitmap.getHeight()) / 2, maskBitmap.getWidth(), maskBitmap.getHeight());
                        int maskWidth = maskBitmap.getWidth();
                        int maskHeight = maskBitmap.getHeight();
                        Rect frameRect = new Rect(0, 0, maskWidth, maskHeight);
                        if (image != null && !maskBitmap.isRecycled()) {
                            int imageWidth = image.getWidth();
                            int imageHeight = image.getHeight();
                            // The crop is drawn into a fresh bitmap scaled from its own size to
                            // the mask size; as the crop already has mask dimensions this is a 1:1
                            // copy the mask can then be applied to.
                            Bitmap temp = Bitmap.createBitmap(imageWidth, imageHeight, config);
                            Canvas canvas2 = new Canvas(temp);
                            Paint p = new Paint();
                            int frameWidth = maskBitmap.getWidth();
                            int frameHeight = maskBitmap.getHeight();
                            Rect rect = new Rect(0, 0, imageWidth, imageHeight);
                            canvas2.drawBitmap(image, rect, frameRect, p);
                            Rect frameRect2 = new Rect(0, 0, frameWidth, frameHeight);
                            temp.setHasAlpha(true);
                            // 用遮罩去掉相框以外的部分
                            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                            rect = new Rect(0, 0, imageWidth, imageHeight);
                            // With DST_OUT each destination pixel keeps alpha only where the mask
                            // is transparent, so opaque mask areas become fully clear in temp.
                            canvas2.drawBitmap(maskBitmap, frameRect2, rect, p);
                            if (!image.isRecycled()) {
                                image.recycle();
                            }
                            // temp replaces the crop, so the drawing and recycling below work on
                            // the masked version.
                            image = temp;
                        }

                        // The frame bitmap sets the output size; the masked image is drawn at the
                        // origin first and the frame on top of it, so the frame covers the image
                        // edges.
                        Bitmap frameToCheck = BitmapFactory.decodeResource(activity.getResources(), activity.frameResId);
                        Bitmap bmp = Bitmap.createBitmap(frameToCheck.getWidth(), frameToCheck.getHeight(), config);
                        Canvas canvas = new Canvas(bmp);
                        canvas.drawBitmap(image, new Matrix(), null);
                        canvas.drawBitmap(frameToCheck, new Matrix(), null);

                        // The time-based name makes each save a new file, which is why the old
                        // file is deleted explicitly below.
                        String fileName = new Date().getTime() + ".png";
                        String savedName = "";
                        OutputStream stream = null;
                        try {
                            stream = activity.openFileOutput(fileName, 4);
                            // PNG keeps the transparency produced by the mask; the quality
                            // argument has no effect for this lossless format.
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();
                            // Set only after a full write. On failure savedName stays empty and
                            // the record keeps its previous photo.
                            savedName = fileName;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                stream.flush();
                                stream.close();
                            } catch (Exception ignored) {
                            }
                        }

                        // textures is used as a list of saved file names whose first entry is the
                        // photo shown.
                        List resourceIds = (List) activity.record.textures;
                        if (savedName.isEmpty()) {
                            // nothing was saved, so the previous photo stays
                        } else if (resourceIds.size() > 0) {
                            // Replaces the first entry and deletes its old file, so each save
                            // leaves one stored photo per record; later entries are untouched.
                            String s = (String) resourceIds.get(0);
                            activity.deleteFile(s);
                            resourceIds.set(0, savedName);
                        } else {
                            // First save for this record: the list was empty, so the new name
                            // becomes entry 0.
                            resourceIds.add(savedName);
                        }

                        FramebufferPool record = activity.record;
                        record.textures = resourceIds;
                        // The record is stored before the broadcast so a receiver that reloads it
                        // reads the new file name.
                        activity.store.savePhotoRecord(record);
                        int flag = RahmenPhotoWidget.defaultFlag;
                        // 更新对应WIDGET
                        Intent intent = new Intent("com.model.s..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                        // setPackage limits delivery to that package; the action string is the
                        // same as RahmenPhotoWidget.RAHMEN_SHOW_EVENT, whose receiver reloads the
                        // record by widget id.
                        intent.setPackage("com.model.s10.launcher");
                        activity.sendBroadcast(intent);

                        // The mask, image, frame and composite bitmaps are no longer needed once
                        // the PNG is written, so each is recycled before finishing.
                        if (!maskBitmap.isRecycled()) {
                            maskBitmap.recycle();
                        }
                        if (image != null && !image.isRecycled()) {
                            image.recycle();
                        }

                        if (!frameToCheck.isRecycled()) {
                            frameToCheck.recycle();
                        }
                        if (bmp != null && !bmp.isRecycled()) {
                            bmp.recycle();
                        }
                        // Finishes even when saving failed; the record then keeps its previous
                        // photo.
                        activity.finish();
                    } else {
                        activity.finish();
                    }
                break;
            }
            case 1: {
                // Opens the all-apps view only when the search widget's context is a Launcher; in
                // any other context the click does nothing.
                Context context = ((SearchWidgetView) target).context;
                if (context instanceof Launcher) {
                    ((Launcher) context).showAllApps(true, true);
                }
                break;
            }
            case 2: {
                // Each click shows a new bottom dialog, tagged "bottomCfg" in the activity's
                // fragment manager.
                AppsTypeDialog dialog = new AppsTypeDialog();
                dialog.show(((EditActivity) target).getSupportFragmentManager(), "bottomCfg");
                break;
            }
            case 3: {
                FloatingActionMenu floatingActionMenu = (FloatingActionMenu) target;
                // Works as a toggle: an open menu is closed, a closed one is opened with the steps
                // below.
                if (floatingActionMenu.opened) {
                    floatingActionMenu.close();
                } else if (!floatingActionMenu.opened) {
                    // Marked open before animating, so a second click during the animation takes
                    // the close path.
                    floatingActionMenu.opened = true;
                    MenuAnimation menuAnimation = floatingActionMenu.menuAnimation;
                    ValueHolder animatorHolder = (ValueHolder) menuAnimation.animatorHolder.holder;
                    ((ValueAnimator) animatorHolder.value).cancel();
                    float startValue = menuAnimation.startValue;
                    float endValue = menuAnimation.endValue;
                    ValueHolder animatorHolder2 = (ValueHolder) menuAnimation.animatorHolder.holder;
                    ((ValueAnimator) animatorHolder2.value).setFloatValues(startValue, endValue);
                    ((ValueAnimator) animatorHolder2.value).setDuration(floatingActionMenu.animationDuration);
                    ((ValueAnimator) animatorHolder2.value).setInterpolator(menuAnimation.interpolator);
                    ((ValueAnimator) animatorHolder2.value).start();
                    int position = 0;
                    // Walks children from the highest index down, skipping the menu button, and
                    // posts a task for each with a growing delay. Example: buttonInterval 50 and
                    // three other children give delays 0, 50 and 100 ms, highest index first.
                    for (int i = floatingActionMenu.buttonCount - 1; i >= 0; i--) {
                        View child = floatingActionMenu.getChildAt(i);
                        if (child != floatingActionMenu.menuButton) {
                            floatingActionMenu.handler.postDelayed(new DeferredTask(child, 1), floatingActionMenu.buttonInterval * position);
                            position++;
                        }
                    }
                    floatingActionMenu.requestFocus();
                }
                break;
            }
            case 4: {
                ((DraggableGridViewPagerTestActivity) target).finish();
                break;
            }
            case 5: {
                ((FlipWidgetView) target).flip();
                break;
            }
            case 6: {
                final MusicControlView musicControlView = (MusicControlView) target;
                // Without a callback the click is ignored.
                MusicControlCallback holder = musicControlView.musicCallback;
                if (holder != null) {
                    int mode = musicControlView.mode;
                    // The callback's owner is cast to the control panel whose context and methods
                    // are used below.
                    ControlCenterPanel controlCenterPanel = (ControlCenterPanel) holder.owner;
                    Intent intent;
                    String audioApp;

                    // On KitKat and later without notification access the branch only asks for
                    // access; below KitKat access is not checked.
                    if (ControlCenterPanel.isNotificationAccessGranted(controlCenterPanel.context) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intent = new Intent(controlCenterPanel.context, AllSupportAudioAppActivity.class);
                        intent.putExtra("isOpenByCenter", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Mode 1 opens the supported audio app list. Modes 2 and 3 open the stored
                        // player when getAudioPlayerPackage returns one and fall back to the list
                        // otherwise; any other mode does nothing.
                        if (mode == 1) {
                            ActivityStarter.start(controlCenterPanel.context, intent);
                            controlCenterPanel.closePanel();
                        } else if ((mode == 2 || mode == 3) && (audioApp = PrimeUpgradeDialog.getAudioPlayerPackage(controlCenterPanel.context)) != null) {
                            controlCenterPanel.openPlayer(audioApp);
                        } else if (mode == 2 || mode == 3) {
                            ActivityStarter.start(controlCenterPanel.context, intent);
                            controlCenterPanel.closePanel();
                        }
                    } else {
                        ControlCenterPanel.requestNotificationAccess(controlCenterPanel);
                    }
                }
                break;
            }
            case 7: {
                ((AllSupportAudioAppActivity) target).finish();
                break;
            }
            case 8: {
                ((ControlCenterButtonSetting) target).finish();
                break;
            }
            case 9: {
                final AppRecommendActivity activity = (AppRecommendActivity) target;
                    // Tries the store app's details page first; if the store does not resolve the
                    // intent, or starting it throws, it falls back to the web details page with
                    // package and component cleared so any browser can take it.
                    String currentRecommendPackageName = activity.recommendApp.packageName;
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=" + currentRecommendPackageName));
                    intent.setPackage("com.android.vending");
                    ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
                    if (componentName != null) {
                        intent.setComponent(componentName);
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            intent.setComponent(null);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + currentRecommendPackageName));
                            intent.setPackage(null);
                            ActivityStarter.start(activity, intent);
                        }
                    } else {
                        intent.setComponent(null);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + currentRecommendPackageName));
                        intent.setPackage(null);
                        ActivityStarter.start(activity, intent);
                    }

                    // 记录最后一次点击过的app
                    String pkgName = activity.recommendApp.packageName;
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE);
                    // The stored set is copied because a set returned by getStringSet must not be
                    // modified; being a set, it also keeps a package clicked twice only once.
                    Set<String> pkgStr = new HashSet<>(sharedPreferences.getStringSet("pref_last_click_pkg", new HashSet<String>()));
                    pkgStr.add(pkgName);
                    // commit writes synchronously on the click thread, unlike apply.
                    sharedPreferences.edit().putStringSet("pref_last_click_pkg", pkgStr).commit();
                    // 应用统计 - 自有应用点击数
                    AnalyticsTracker.track(activity, "ad_ourapp_click_p", activity.recommendApp.packageName);

                break;
            }
            case 10: {
                WallpaperViewHolder holder = (WallpaperViewHolder) target;
                // tabIndexMap maps each tab view to its page index, so a clicked tab moves the
                // pager to its page.
                holder.viewPager.setCurrentItem(holder.tabIndexMap.get(view));
                break;
            }
            case 11: {
                ((SidebarEditActivity) target).finish();
                break;
            }
            case 12: {
                final FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) target;
                // getClass throws when selector is null, stopping the branch before any preference
                // is written.
                freeStyleSettingActivity.selector.getClass();
                // Only the OK button saves and returns RESULT_OK; any other clicked view finishes
                // with no result set.
                if (view.getId() == R.id.ok) {
                    ThemeSelector themeSelector = freeStyleSettingActivity.selector;
                    // Custom shape data is turned into JSON only for a CustomThemeSelector that
                    // has it; otherwise an empty string is saved.
                    String shapeJson = "";
                    if ((themeSelector instanceof CustomThemeSelector) && ((CustomThemeSelector) themeSelector).customData != null) {
                        shapeJson = new Gson().toJson(((CustomThemeSelector) freeStyleSettingActivity.selector).customData);
                    }
                    FreeStylePrefs.saveSelection(freeStyleSettingActivity, freeStyleSettingActivity.widgetId, shapeJson);
                    // Every key starts with widgetId so each widget
                    // keeps its own settings. selector must also be a SelectorAdapter.
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                            .putInt(freeStyleSettingActivity.widgetId + "free_style_switch_pattern", ((SelectorAdapter) freeStyleSettingActivity.selector).getSwitchPattern()).apply();
                    FreeStylePrefs.saveConfig(freeStyleSettingActivity.widgetId, freeStyleSettingActivity, freeStyleSettingActivity.styleConfig);
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                            .putInt(freeStyleSettingActivity.widgetId + "free_style_apps_count", ((SelectorAdapter) freeStyleSettingActivity.selector).getItemCount()).apply();
                    // Seek bar progress is stored offset by 80, so progress 20 is saved as 100;
                    // readers get the size, not the raw progress.
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                            .putInt(freeStyleSettingActivity.widgetId + "free_style_shape_size", freeStyleSettingActivity.shapeSizeBar.getProgress() + 80).apply();
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                            .putInt(freeStyleSettingActivity.widgetId + "free_style_icon_size", freeStyleSettingActivity.iconSizeBar.getProgress() + 80).apply();
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                            .putBoolean(freeStyleSettingActivity.widgetId + "free_style_enable_app_title", freeStyleSettingActivity.showAppTitle).apply();
                    freeStyleSettingActivity.setResult(Activity.RESULT_OK);
                }
                freeStyleSettingActivity.finish();
                break;
            }
            case 13: {
                TeachingView teachingView = (TeachingView) target;
                Launcher launcher = teachingView.launcher;
                // The tip is posted to the view's message queue only while the static Launcher
                // flag is set.
                if (Launcher.isShowTeachingView) {
                    teachingView.post(teachingView.showRunnable);
                }
                break;
            }
            case 14: {
                ((PanelView) target).controller.refresh();
                break;
            }
            case 15: {
                boolean themeApplied = ThemeTabActivity.themeApplied;
                final ThemeTabActivity themeTabActivity = (ThemeTabActivity) target;
                    // The dialog theme starts as the DayNight alert style and is replaced by
                    // attribute index 2 of StoreDialogTheme when that resolves to a positive
                    // resource id; any exception keeps the default.
                    TypedArray obtainStyledAttributes = themeTabActivity.getTheme().obtainStyledAttributes(com.welrovan.theme.R.styleable.StoreDialogTheme);
                    int dialogTheme = R.style.Theme_MaterialComponents_DayNight_Dialog_Alert;
                    try {
                        int tempStyle = obtainStyledAttributes.getResourceId(2, -1);
                        if (tempStyle > 0) {
                            dialogTheme = tempStyle;
                        }
                    } catch (Exception ignore) {
                    }
                    // Recycled once read, as TypedArray requires.
                    obtainStyledAttributes.recycle();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(themeTabActivity, dialogTheme);
                    builder.setTitle(R.string.theme_sort);
                    // The same four-entry array goes to both the adapter and the item click
                    // listener, so both see the same options.
                    int[] iconIds = {0, 1, 2, 3};
                    String[] stringArray = themeTabActivity.getResources().getStringArray(R.array.theme_sort_array);
                    int defaultValue = ThemeLatestView.defaultSort;
                    SharedPreferences sp = themeTabActivity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
                    // The stored sort index, 0 when none is saved, is handed to the adapter with
                    // the sort labels.
                    int listItemSize = sp.getInt("theme_latest_sort", 0);
                    SortOptionAdapter themeSortAdapter = new SortOptionAdapter(themeTabActivity, iconIds, listItemSize, stringArray);
                    ListView sortListView = new ListView(themeTabActivity);
                    sortListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    sortListView.setAdapter(themeSortAdapter);
                    sortListView.setDividerHeight(0);
                    builder.setView(sortListView);
                    Drawable drawable = builder.getBackground();
                    // Corners are rounded only when the builder background is a
                    // MaterialShapeDrawable.
                    if (drawable instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) drawable).setCornerSize(themeTabActivity.getResources().getDimension(R.dimen.card_round_corner));
                    }
                    AlertDialog dialog = builder.show();
                    // The item listener is attached after show because it needs the dialog that
                    // show returns.
                    sortListView.setOnItemClickListener(new ThemeSortClickListener(themeTabActivity, iconIds, dialog));
                break;
            }
            case 16: {
                final WallpaperCropperActivity wallpaperCropperActivity = (WallpaperCropperActivity) target;
                // Starts cropping from the source the activity holds.
                wallpaperCropperActivity.cropper.startCrop(wallpaperCropperActivity.cropSource);
                break;
            }
            default: {
                // Every mode outside 0 to 16 lands here and must carry a LargeAnalogClockView. Failures
                // to start the intent are ignored.
                LargeAnalogClockView clockRunnable = (LargeAnalogClockView) target;
                if (clockRunnable.clickIntent != null) {
                    try {
                        clockRunnable.getContext().startActivity(clockRunnable.clickIntent);
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
        }
    }
}
