/*
 * Dispatches a view click to one of sixteen unrelated actions, chosen by the mode fixed at
 * construction and carried out on the target object stored alongside it. Each mode casts the
 * target to one specific type and works only through that object's fields and methods, so creating
 * the listener with a mismatched target and mode fails with a ClassCastException at click time.
 * The actions cover opening a wallpaper preview, voice search, weather screens, icon-shape and
 * style settings, control-center music and eye-protection actions, list resets, image selection,
 * theme downloading, applying and liking, live-wallpaper sorting and wallpaper cropping. Any mode
 * outside 0 to 15, negative values included, runs the wallpaper cropper action.
 */
package app.clicks;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.clicks2.SearchWidgetView;
import app.themepreview.CropTask;
import app.themepreview.DownloadListener;
import app.themepreview.PrimeDialog;
import app.themepreview.ThemeDownloadClickListener;
import app.themepreview.SortOptionAdapter;
import app.themepreview.ThemeAppHolder;
import app.widget.WeatherContentView;
import analytics.AnalyticsTracker;

import com.solririo.iconshape.activity.IconShapeSettingActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.theme.ThemeActionUtils;
import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.liblauncher.compat.ComponentKey;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.wallpaperwall.WallpaperWallGuideActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.s.widget.SamsungWeatherClockView;
import com.model.s10.launcher.R;
import com.weather.widget.WidgetWeatherActivity;

import musicplayer.MusicControlView;

import musiccontrol.MusicControlCallback;

import notifications.AdapterHolder;
import adapters.AdapterThread;
import adapters.ListAdapter;

import progress.StoreUtils;
import progress.ThemeProgressDialog;

import ads.AdManager;
import ads.AdSlot;

import themetask.WallpaperLoadTask;

import app.freestylewidget.ItemView;

import store.wallpaper.ItemClickHandler;

import themeselect.FreeStyleWidgetClick;

import wallpaperdialog.WallpaperOptionListener;


import services.MusicNotificationListenerService;

/**
 * A single listener class serves many screens, and the pair of target and mode is its whole state;
 * both are final, so one instance always performs the same action.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * The object the action works on; its required type depends on mode, for example a
     * ThemeDownloadActivity for mode 15 or a DownLoadButton for mode 13.
     */
    public final Object target;
    /**
     * Selects the switch branch in onClick; 0 to 15 name specific actions and every other value
     * selects the wallpaper cropper branch.
     */
    public final int mode;

    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Reads target once into a local, then runs the branch for mode; every branch ends in a
     * return, so exactly one action runs per click.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                Intent intent = new Intent();
                // The guide screen opens the full-wallpaper preview and then closes itself.
                WallpaperWallGuideActivity guideActivity = (WallpaperWallGuideActivity) obj;
                intent.setComponent(new ComponentName(guideActivity, WallpaperWallPreviewActivity.class));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A failed start is swallowed, and finish still runs afterwards, so the guide
                // closes even when the preview never opens.
                try {
                    guideActivity.startActivity(intent);
                } catch (Exception ignored) {
                }
                guideActivity.finish();
                return;
            case 1:
                ((SearchWidgetView) obj).startVoiceSearch();
                return;
            case 2:
                // Asks the activity's preview widget to redraw with current data; no activity is
                // started.
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) obj;
                widgetWeatherActivity.widgetPreview.refresh();
                return;
            case 3:
                ((IconShapeSettingActivity) obj).binding.toggleSwitch.toggle();
                return;
            case 4:
                MusicControlView musicControlView = (MusicControlView) obj;
                // Without a callback the click does nothing; the callback's owner is assumed to be
                // the ControlCenterPanel.
                MusicControlCallback activityHolder = musicControlView.musicCallback;
                if (activityHolder != null) {
                    int playerType = musicControlView.mode;
                    ControlCenterPanel controlCenterPanel = (ControlCenterPanel) activityHolder.owner;
                    // Missing notification access on KitKat or later sends the user to grant it
                    // instead of acting; below KitKat the check is skipped and control reaches the
                    // player-type test.
                    if (!ControlCenterPanel.isNotificationAccessGranted(controlCenterPanel.context)
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ControlCenterPanel.requestNotificationAccess(controlCenterPanel);
                    } else if (playerType == 3) {
                        MusicNotificationListenerService musicNotificationListenerService = controlCenterPanel.musicService;
                        if (musicNotificationListenerService != null) {
                            // KEYCODE_MEDIA_NEXT
                            musicNotificationListenerService.sendMusicKeyEvent(87);
                        }
                    }
                }
                return;
            case 5:
                ControlCenterPanel controlCenterPanel2 = (ControlCenterPanel) obj;
                Intent intent4 = new Intent(controlCenterPanel2.getContext(), EyeProtectionActivity.class);
                // A new task, because the panel's context may not be an Activity.
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                controlCenterPanel2.getContext().startActivity(intent4);
                // The panel closes after the eye-protection screen is started, so the new screen
                // is not covered by it.
                controlCenterPanel2.closePanel();
                return;
            case 6:
                ListAdapter listAdapter = ((AdapterHolder) obj).adapter;
                // Setting the selection to -1 clears the highlighted row, and notifyDataSetChanged
                // makes the list redraw so the highlight disappears.
                listAdapter.selectedPosition = -1;
                listAdapter.notifyDataSetChanged();
                return;
            case 7:
                // Hands this listener to a new background thread with mode 0, so the work of this
                // click runs off the UI thread.
                new AdapterThread(this, 0).start();
                return;
            case 8:
                ((ImageSelectorActivity) obj).finishSelection();
                return;
            case 9:
                WeatherContentView refreshOwner = (WeatherContentView) obj;
                // Opens the weather screen from the view's context first, then records which
                // widget was clicked.
                WidgetWeatherActivity.launch(WeatherContentView.contextOf(refreshOwner));
                WidgetWeatherActivity.setClickedWidget(refreshOwner);
                return;
            case 10:
                ItemView itemView = (ItemView) obj;
                // The style picker gets a size of 48dp converted to pixels for the display
                // density, so the same call gives a larger pixel value on a denser screen.
                int size = com.model.launcher.Utilities.pxFromDp(48.0f, itemView.getResources().getDisplayMetrics());
                FreeStyleSelectStyleActivity.start(itemView.getContext(), itemView.currentStyle, size);
                return;
            case 11:
                FreeStyleWidgetClick themeSelector = (FreeStyleWidgetClick) obj;
                // The id of the clicked view is recorded before the mode check, so it is set even
                // when nothing else happens.
                themeSelector.clickedId = view.getId();
                int mode = themeSelector.mode;
                // Mode 0 applies the selection. Mode 1 launches the component in the view's tag
                // and returns whether the start succeeds or fails. Mode 1 with no tag falls
                // through to openSettings. Any other mode does nothing, but clickedId is still
                // recorded.
                if (mode != 0) {
                    if (mode != 1) {
                        return;
                    }
                    // The tag is expected to be a ComponentKey; a tag of any other type would fail
                    // the cast here.
                    ComponentKey componentKey = (ComponentKey) view.getTag();
                    if (componentKey != null) {
                        Intent intent5 = new Intent();
                        intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent5.setAction("android.intent.action.MAIN");
                        intent5.setComponent(componentKey.componentName);
                        try {
                            themeSelector.context.startActivity(intent5);
                            return;
                        } catch (Exception ex) {
                            return;
                        }
                    }
                }
                themeSelector.openSettings();
                return;
            case 12:
                SamsungWeatherClockView samsungWeatherClockView = (SamsungWeatherClockView) obj;
                // Unlike mode 9, this records the clicked widget before opening the weather
                // screen.
                WidgetWeatherActivity.setClickedWidget(samsungWeatherClockView);
                WidgetWeatherActivity.launch(samsungWeatherClockView.getContext());
                return;
            case 13:
                DownLoadButton downLoadButton = (DownLoadButton) obj;
                // With no listener attached the button does nothing; the listener is assumed to be
                // a ThemeDownloadActivity.
                DownloadListener downloadListener = downLoadButton.downloadListener;
                if (downloadListener == null) {
                    return;
                }
                int state = downLoadButton.downloadState;
                ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) downloadListener;
                // The network check comes before the state test, so without a connection even
                // applying an already downloaded theme only shows the error toast.
                if (!StoreUtils.isNetworkAvailable(themeDownloadActivity.getApplicationContext())) {
                    Toast.makeText(themeDownloadActivity, R.string.network_error, 0).show();
                    return;
                } else if (state == 0) {
                    // Prime users download any theme at once; for others only themes marked prime
                    // need unlocking or an ad.
                    if (KKStoreTabHostActivity.isPrimeUser(themeDownloadActivity.getApplicationContext())) {
                        themeDownloadActivity.downloadTheme();
                        return;
                    } else if (themeDownloadActivity.themeItem.isPrime) {
                        if (themeDownloadActivity.isUnlocked) {
                            themeDownloadActivity.downloadTheme();
                        } else {
                            // The ad dialog is offered only when the application implements
                            // ThemeAppHolder and an ad slot is available; otherwise control falls
                            // through to the prime purchase screen.
                            Application application = themeDownloadActivity.getApplication();
                            if (application instanceof ThemeAppHolder) {
                                AdManager adManager = AdManager.get(themeDownloadActivity);
                                AdSlot adSlot = adManager.chooseAdSlot(themeDownloadActivity, true);
                                if (adSlot != null) {
                                    PrimeDialog primeDialog = new PrimeDialog(themeDownloadActivity);
                                    // The dialog's listener gets the activity, application, ad
                                    // slot and dialog so it can continue the download after the
                                    // ad.
                                    primeDialog.listener = new ThemeDownloadClickListener(themeDownloadActivity, application, adSlot, primeDialog);
                                    primeDialog.show();
                                    return;
                                }
                            }
                            // The purchase screen is started by action within this package; if it
                            // cannot be started, the theme is downloaded anyway and the error is
                            // printed.
                            Intent intent6 = new Intent("com.welrovan.PrimeActivity");
                            intent6.setPackage(themeDownloadActivity.getPackageName());
                            intent6.setFlags(268435456);
                            try {
                                themeDownloadActivity.startActivity(intent6);
                                return;
                            } catch (Exception e2) {
                                themeDownloadActivity.downloadTheme();
                                e2.printStackTrace();
                            }
                        }
                    } else {
                        themeDownloadActivity.downloadTheme();
                        return;
                    }
                } else if (state == 2) {
                    // The theme's package and name are stored before the broadcasts go out.
                    ThemeActionUtils.saveThemePackage(themeDownloadActivity, themeDownloadActivity.themeItem.packageName);
                    ThemeActionUtils.saveThemeName(themeDownloadActivity, themeDownloadActivity.themeItem.name);
                    Intent intent7 = new Intent("action_download_and_apply_theme");
                    intent7.putExtra("extra_theme_package_name", themeDownloadActivity.themeItem.packageName);
                    intent7.setPackage(themeDownloadActivity.getPackageName());
                    themeDownloadActivity.sendBroadcast(intent7);
                    // A cancelable spinner dialog is shown while the theme is applied, created
                    // from the activity's dialog context with the theme download layout.
                    themeDownloadActivity.progressDialog = new ThemeProgressDialog(themeDownloadActivity.dialogContext, R.layout.theme_download_dialog);
                    themeDownloadActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    themeDownloadActivity.progressDialog.setCancelable(true);
                    Window window = themeDownloadActivity.progressDialog.getWindow();
                    if (window != null) {
                        // Gravity.CENTER
                        window.getAttributes().gravity = 17;
                    }
                    themeDownloadActivity.progressDialog.show();
                    // The apply action is built from this app's own package name and limited to
                    // that package, so only receivers inside the app get it.
                    Intent intent8 = new Intent(themeDownloadActivity.getPackageName() + ".ACTION_APPLY_THEME");
                    intent8.putExtra("EXTRA_THEME_FILE_NAME", themeDownloadActivity.themeItem.name);
                    intent8.putExtra("EXTRA_THEME_PKG", themeDownloadActivity.themeItem.packageName);
                    intent8.putExtra("EXTRA_THEME_NAME", themeDownloadActivity.themeItem.name);
                    intent8.setPackage(themeDownloadActivity.getPackageName());
                    themeDownloadActivity.sendBroadcast(intent8);
                    MobclickThemeReceiver.logEvent(themeDownloadActivity.getApplicationContext(), "theme_click_apply");
                    // The name is trimmed before it is used as a folder name; for a theme named "
                    // Ocean " the first path tried is themePlayDir + "Ocean/wallpaper.jpg".
                    String themeName = themeDownloadActivity.themeItem.name.trim();
                    String wallpaperPath = AnalyticsTracker.themePlayDir + themeName + "/wallpaper.jpg";
                    boolean exists = AnalyticsTracker.fileExists(wallpaperPath);
                    String[] paths = new String[1];
                    // When the wallpaper exists in the first folder it is loaded on the thread
                    // pool, and the external-storage folder is not checked.
                    if (exists) {
                        paths[0] = wallpaperPath;
                        WallpaperLoadTask task = new WallpaperLoadTask(themeDownloadActivity);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paths);
                        return;
                    }
                    try {
                        // Second place looked at: the .ThemePlay folder on external storage, with
                        // the same theme folder and file name.
                        String externalPath = Environment.getExternalStorageDirectory() + "/.ThemePlay/" + themeName + "/wallpaper.jpg";
                        if (AnalyticsTracker.fileExists(externalPath)) {
                            paths[0] = externalPath;
                            WallpaperLoadTask task2 = new WallpaperLoadTask(themeDownloadActivity);
                            task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paths);
                        } else {
                            // With no wallpaper file in either place, the theme is applied without
                            // one.
                            themeDownloadActivity.applyWithoutWallpaper();
                        }
                    } catch (Exception ignored) {
                        themeDownloadActivity.applyWithoutWallpaper();
                    }
                }
                return;
            case 14:
                final LiveWallpaperActivity liveWallpaperActivity = (LiveWallpaperActivity) obj;
                // Builds a sort dialog whose content is a plain ListView instead of the builder's
                // item list.
                final AlertDialog.Builder builder = new AlertDialog.Builder(liveWallpaperActivity, R.style.Theme_AppCompat_Light_Dialog);
                builder.setTitle(R.string.theme_sort);
                // The three sort modes 0, 1 and 2 are expected to line up with the entries of the
                // live wallpaper sort string array.
                final int[] modes = new int[]{0, 1, 2};
                final String[] stringArray = liveWallpaperActivity.getResources().getStringArray(R.array.live_wallpaper_sort_array);
                // The current sort mode comes from the store preference file, defaulting to 0 when
                // nothing is saved, and the adapter uses it to mark the current choice.
                final int sortMode = liveWallpaperActivity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt("live_wallpaper_sort", 0);
                SortOptionAdapter sortOptionAdapter = new SortOptionAdapter(liveWallpaperActivity, modes, sortMode, stringArray);
                final ListView listView = new ListView(liveWallpaperActivity);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listView.setLayoutParams(layoutParams);
                listView.setAdapter(sortOptionAdapter);
                listView.setDividerHeight(0);
                builder.setView(listView);
                // The item click handler is attached only after show, because it needs the
                // AlertDialog that show returns, presumably to dismiss it once an option is
                // picked.
                final AlertDialog dialog = builder.show();
                listView.setOnItemClickListener(new ItemClickHandler(liveWallpaperActivity, modes, dialog));
                return;
            case 15:
                ThemeDownloadActivity themeDownloadActivity2 = (ThemeDownloadActivity) obj;
                // The count and liked flag are reloaded from storage on every click rather than
                // taken from the screen, so each click toggles from the stored state.
                themeDownloadActivity2.likeCount = ThemeActionUtils.getLikeCount(themeDownloadActivity2, themeDownloadActivity2.themeItem.likeCount, themeDownloadActivity2.themeItem.name);
                themeDownloadActivity2.isLiked = ThemeActionUtils.isLiked(themeDownloadActivity2, themeDownloadActivity2.themeItem.name);
                // Not yet liked: add to favorites and raise the count by one; for a stored count
                // of 10 the label shows 11 and 11 is saved and written to the item.
                if (!themeDownloadActivity2.isLiked) {
                    ThemeActionUtils.addFavorite(themeDownloadActivity2, themeDownloadActivity2.themeItem);
                    themeDownloadActivity2.likeCountView.setText("" + (themeDownloadActivity2.likeCount + 1));
                    ThemeActionUtils.saveLikeCount(themeDownloadActivity2, themeDownloadActivity2.likeCount + 1, themeDownloadActivity2.themeItem.name);
                    themeDownloadActivity2.themeItem.likeCount = (themeDownloadActivity2.likeCount + 1);
                    themeDownloadActivity2.likeButton.setImageResource(R.drawable.ic_love_selected);
                    ThemeActionUtils.setLiked(themeDownloadActivity2, themeDownloadActivity2.themeItem.name, true);
                    themeDownloadActivity2.themeItem.liked = true;
                    MobclickThemeReceiver.logEvent(themeDownloadActivity2, "theme_click_favorite");
                }
                else {
                    ThemeActionUtils.removeFavorite(themeDownloadActivity2, themeDownloadActivity2.themeItem);
                    themeDownloadActivity2.likeCountView.setText("" + (themeDownloadActivity2.likeCount - 1));
                    ThemeActionUtils.saveLikeCount(themeDownloadActivity2, themeDownloadActivity2.likeCount - 1, themeDownloadActivity2.themeItem.name);
                    themeDownloadActivity2.themeItem.likeCount = (themeDownloadActivity2.likeCount - 1);
                    themeDownloadActivity2.likeButton.setImageResource(R.drawable.ic_love);
                    ThemeActionUtils.setLiked(themeDownloadActivity2, themeDownloadActivity2.themeItem.name, false);
                    themeDownloadActivity2.themeItem.liked = false;
                }
                // The like animation plays after either branch, so it runs on both like and
                // unlike.
                themeDownloadActivity2.likeButton.startAnimation(AnimationUtils.loadAnimation(themeDownloadActivity2, R.anim.like_icon_anim));
                return;
            default:
                final WallpaperCropperActivity wallpaperCropperActivity = (WallpaperCropperActivity) obj;
                // When the cropper is set to apply directly, cropping starts at once without
                // asking which wallpaper to set.
                if (wallpaperCropperActivity.setWallpaperDirectly) {
                    CropTask task3 = new CropTask(wallpaperCropperActivity, wallpaperCropperActivity, 1);
                    task3.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
                // Only when lock-screen wallpapers are supported does the user choose a target
                // from the options array; the option listener gets this listener with mode 1 so it
                // can reach the same cropper activity.
                if (StoreUtils.isLockWallpaperSupported()) {
                    final MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(wallpaperCropperActivity, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                    materialAlertDialogBuilder.setTitle(R.string.wallpaper_instructions).setItems(R.array.which_wallpaper_options, new WallpaperOptionListener(this, 1)).show();
                    // The corner radius is set on the builder's background after show, and only
                    // when that background is a MaterialShapeDrawable.
                    Drawable background = materialAlertDialogBuilder.getBackground();
                    if (background instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) background).setCornerSize(wallpaperCropperActivity.getResources().getDimension(R.dimen.round_corner_20));
                    }
                }
                else {
                    // Without lock-screen support there is nothing to choose, so the crop task
                    // runs at once, the same as the direct case.
                    CropTask task4 = new CropTask(wallpaperCropperActivity, wallpaperCropperActivity, 1);
                    task4.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
        }
    }
}
