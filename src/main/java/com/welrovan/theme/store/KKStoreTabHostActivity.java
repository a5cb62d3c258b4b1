/*
 * Hosts the store's four child activities (THEME, WALLPAPER, LIVE_WALLPAPER and MINE) as tabs of a
 * TabHost, with radio buttons showing the tab icons. Static helpers set the shared storage
 * directories, start the activity with tab extras, and keep a prime flag in the "store_pref_file"
 * preferences while mirroring it into PrimeUpgradeDialog.primeUser. onCreate registers a receiver
 * for the same package-scoped unlock action that sendPrimeUnlockBroadcast sends, builds the tabs
 * and chooses the starting tab from intent extras. onResume and onPause resume and pause Glide
 * requests in pairs. onDestroy counts visits, releases caches, unregisters the receiver and uses
 * reflection to drop the child activity and window references held by the LocalActivityManager.
 */
package com.welrovan.theme.store;

import analytics.AnalyticsTracker;

import clicks.SelectionListener;

import android.app.Application;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import encoder.ShapeStringEncoder;

import com.bumptech.glide.Glide;
import com.model.s10.launcher.R;
import com.umeng.analytics.MobclickAgent;

import progress.DimenUtils;
import progress.FavoriteUtils;

import receiver.PrimeUnlockReceiver;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;

import app.themepreview.ThemeAppHolder;

import prefs.PrefsHolder;

import prime.PrimeUpgradeDialog;

import guide.GuideCallback;

public class KKStoreTabHostActivity extends TabActivity {
    public String currentTab;
    public Toolbar toolbar;
    /**
     * Static, so it is shared by every instance and by the other helpers; onCreate calls
     * initStoragePaths only while it is still empty.
     */
    public static String storagePath;

    public RadioGroup tabRadioGroup;
    public TabHost tabHost;
    public PrimeUnlockReceiver primeUnlockReceiver;

    /**
     * Prefers the app's own external files directory and falls back to public external storage;
     * when both are null, all three paths keep their old values. With a path "/x", themePlayDir
     * becomes "/x/.ThemePlay/" and wallpaperDir becomes "/x/.ThemePlay/wallpaper/".
     */
    public static void initStoragePaths(Context context) {
        File appFilesDir = context.getExternalFilesDir(null);
        if (appFilesDir != null) {
            storagePath = appFilesDir.getPath();
            AnalyticsTracker.themePlayDir = storagePath + "/.ThemePlay/";
            FavoriteUtils.wallpaperDir = AnalyticsTracker.themePlayDir + "wallpaper/";
        } else {
            File sdcardDirectory = Environment.getExternalStorageDirectory();
            if (sdcardDirectory != null) {
                storagePath = sdcardDirectory.getPath();
                AnalyticsTracker.themePlayDir = storagePath + "/.ThemePlay/";
                FavoriteUtils.wallpaperDir = AnalyticsTracker.themePlayDir + "wallpaper/";
            }
        }
    }

    /**
     * A null tabId adds no tab extra, so onCreate checks the theme tab; wallpaperTabIndex is
     * passed only when positive, and only the value 3 has an effect, on the MINE tab.
     * EXTRA_TAB_LAST is always false here, so the saved last tab is never used for these launches.
     */
    public static void launch(String tabId, Context context, boolean showThemePrompt, int wallpaperTabIndex) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.putExtra("show_dialog_key", showThemePrompt);

        if (tabId != null) {
            intent.putExtra("EXTRA_TAB_STRING", tabId);
        }

        if (wallpaperTabIndex > 0) {
            intent.putExtra("EXTRA_TAB_CHILD_STRING", wallpaperTabIndex);
        }
        intent.putExtra("EXTRA_TAB_LAST", false);

        // The first start uses no flags; if it throws, for example from a context that is not an
        // Activity, it retries with FLAG_ACTIVITY_NEW_TASK, which replaces any flags set on the
        // intent.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Reading the flag also copies it into the static PrimeUpgradeDialog.primeUser, so calling
     * this brings that static field back in step with the stored value, which defaults to false.
     */
    public static boolean isPrimeUser(Context context) {
        boolean isPrime = context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getBoolean("prime_user", false);
        PrimeUpgradeDialog.primeUser = isPrime;
        return isPrime;
    }

    public static void sendPrimeUnlockBroadcast(Context context) {
        Intent intent = new Intent();
        // The action is built from the package name so that it matches the filter registered in
        // onCreate, and setPackage keeps delivery inside this app.
        intent.setAction(context.getPackageName() + ".PRIME_THEME_UNLOCK_ACTION");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * The static is set at once and commit writes the preference synchronously; nothing shown here
     * ever sets the flag back to false.
     */
    public static void setPrimeUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
        PrimeUpgradeDialog.primeUser = true;
        prefs.edit().putBoolean("prime_user", true).commit();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        AnalyticsTracker.prepare(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_main_activity);

        // Ensure storage paths are initialized
        if (TextUtils.isEmpty(storagePath)) {
            initStoragePaths(this);
        }

        // Show Sdcard error
        if (TextUtils.isEmpty(storagePath)) {
            // Still empty after initStoragePaths means neither storage directory was available;
            // the message is shown, but the activity goes on loading.
            AnalyticsTracker.makeText(this, R.string.sd_card_check_msg).show();
        }

        // Lock screen in portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Draw the status bar background ourselves instead of a translucent one
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor has an effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Set status bar color
            window.setStatusBarColor(getResources().getColor(R.color.theme_store_bg));
        }

        // Remove window background drawable
        Window window = getWindow();
        if (window != null) {
            // With the window background removed, only the layout's own backgrounds are painted.
            window.setBackgroundDrawable(null);
        }

        GuideCallback.initialize(this);

        if (getIntent() != null) {
            getIntent().getBooleanExtra("show_dialog_key", false);
        }

        this.primeUnlockReceiver = new PrimeUnlockReceiver(1);
        try {
            // Any exception from registration is swallowed, so the store opens without the
            // receiver; onDestroy guards its unregister call in the same way.
            ContextCompat.registerReceiver(this, this.primeUnlockReceiver, new IntentFilter(getPackageName() + ".PRIME_THEME_UNLOCK_ACTION"), 4);
        } catch (Exception ignored) {
        }

        // Log theme store enter event
        MobclickThemeReceiver.logEvent(getApplicationContext(), "theme_enter_theme_store");

        toolbar = findViewById(R.id.toolbar);
        tabHost = getTabHost();
        tabHost.getTabWidget().setStripEnabled(false);
        // The tab tags are the same strings that EXTRA_TAB_STRING and the saved last-tab
        // preference carry.
        tabHost.addTab(tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(new Intent(this, ThemeTabActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(new Intent(this, WallpaperTabActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("LIVE_WALLPAPER").setIndicator("LIVE_WALLPAPER").setContent(new Intent(this, LiveWallpaperActivity.class)));
        // Defaults to 0, and only 3 is forwarded, as EXTRA_CURRENT_THEME, to the MINE tab's
        // intent.
        int wallpaperTabFromIntent = getIntent().getIntExtra("EXTRA_TAB_CHILD_STRING", 0);

        Intent intent = new Intent(this, MineTabActivity.class);
        if (wallpaperTabFromIntent == 3) {
            intent.putExtra("EXTRA_CURRENT_THEME", 3);
        }
        tabHost.addTab(tabHost.newTabSpec("MINE").setIndicator("MINE").setContent(intent));

        tabRadioGroup = findViewById(R.id.radio_group);
        tabRadioGroup.setOnCheckedChangeListener(new SelectionListener(this, 2));

        Resources resources = getResources();
        // Every tab icon is 30dp wide, and its height is scaled by the drawable's own minimum
        // size: at 90px with a 45x60 minimum, the height is 90 * 60 / 45 = 120.
        int iconSize = DimenUtils.dpToPx(this, 30.0f);
        int iconPadding = DimenUtils.dpToPx(this, 0.0f);

        Drawable themeTabDrawable = resources.getDrawable(R.drawable.theme_theme_tab_selector_new);
        themeTabDrawable.setBounds(0, 0, iconSize, (iconSize * themeTabDrawable.getMinimumHeight()) / themeTabDrawable.getMinimumWidth());
        RadioButton themeTab = findViewById(R.id.theme_tab);
        themeTab.setCompoundDrawablePadding(iconPadding);
        themeTab.setCompoundDrawables(null, themeTabDrawable, null, null);

        Drawable wallpaperTabDrawable = resources.getDrawable(R.drawable.theme_wallpaper_tab_selector_new);
        wallpaperTabDrawable.setBounds(0, 0, iconSize, (iconSize * wallpaperTabDrawable.getMinimumHeight()) / wallpaperTabDrawable.getMinimumWidth());
        RadioButton wallpaperTab = findViewById(R.id.wallpaper_tab);
        wallpaperTab.setCompoundDrawablePadding(iconPadding);
        wallpaperTab.setCompoundDrawables(null, wallpaperTabDrawable, null, null);

        // Live Wallpaper Tab
        Drawable liveWallpaperTabDrawable = resources.getDrawable(R.drawable.theme_live_tab_selector);
        liveWallpaperTabDrawable.setBounds(0, 0, iconSize, (iconSize * liveWallpaperTabDrawable.getMinimumHeight()) / liveWallpaperTabDrawable.getMinimumWidth());
        RadioButton liveWallpaperTab = findViewById(R.id.live_wallpaper_tab);
        liveWallpaperTab.setCompoundDrawablePadding(iconPadding);
        liveWallpaperTab.setCompoundDrawables(null, liveWallpaperTabDrawable, null, null);

        // Mine Tab
        Drawable mineTabDrawable = resources.getDrawable(R.drawable.theme_mine_tab_selector_new);
        mineTabDrawable.setBounds(0, 0, iconSize, (iconSize * mineTabDrawable.getMinimumHeight()) / mineTabDrawable.getMinimumWidth());
        RadioButton mineTab = findViewById(R.id.mine_tab);
        mineTab.setCompoundDrawablePadding(iconPadding);
        mineTab.setCompoundDrawables(null, mineTabDrawable, null, null);

        // With EXTRA_TAB_LAST set, the saved last tab replaces the extra, and it falls back to
        // "THEME" when nothing was saved.
        currentTab = getIntent() == null ? null : getIntent().getStringExtra("EXTRA_TAB_STRING");
        if (getIntent() != null && getIntent().getBooleanExtra("EXTRA_TAB_LAST", false)) {
            currentTab = PrefsHolder.getInstance(this).getString("store_pref_file", "pref_last_display_tab", "THEME");
        }

        // Only the theme and wallpaper branches set a title; for the live wallpaper and mine tabs
        // the toolbar keeps whatever title it already has.
        int toolbarTitleResId = R.string.play_theme_tab_title;
        if (currentTab == null) {
            tabRadioGroup.check(R.id.theme_tab);
            toolbar.setTitle(toolbarTitleResId);
        } else {
            if (TextUtils.equals(currentTab, "WALLPAPER")) {
                tabRadioGroup.check(R.id.wallpaper_tab);
                toolbarTitleResId = R.string.play_wallpaper_tab_title;
                toolbar.setTitle(toolbarTitleResId);
            } else if (TextUtils.equals(currentTab, "THEME")) {
                tabRadioGroup.check(R.id.theme_tab);
                toolbar.setTitle(toolbarTitleResId);
            } else {
                if (TextUtils.equals(currentTab, "LIVE_WALLPAPER")) {
                    tabRadioGroup.check(R.id.live_wallpaper_tab);
                } else {
                    // Any other value, "MINE" or an unrecognised string, checks the mine tab.
                    tabRadioGroup.check(R.id.mine_tab);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        Application application = getApplication();
        if (application instanceof ThemeAppHolder) {
            // The refresh runs only when the Application is a ThemeAppHolder.
            ShapeStringEncoder.refresh(this);
        }

        // Pairs with pauseRequests in onPause, so image loads stop while the store is in the
        // background.
        Glide.with(this).resumeRequests();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Glide.with(this).pauseRequests();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The count is read from the default shared preferences but written through PrefsHolder
        // under its own name; with no stored value the first destroy writes 2.
        int currentBackCount = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_theme_store_back_time", 1);

        PrefsHolder.getInstance(this).putInt(currentBackCount + 1, PrefsHolder.getPrefsName(this), "pref_theme_store_back_time");

        // Clear the cached list
        ArrayList cachedWallpapers = FavoriteUtils.cachedList;
        // The list is static, so clearing it and trimming its capacity release the cached items
        // for every holder of that reference.
        cachedWallpapers.clear();
        cachedWallpapers.trimToSize();

        Glide.get(this).clearMemory();
        try {
            // Guarded because registration in onCreate may have failed, and unregistering a
            // receiver that was never registered throws.
            unregisterReceiver(this.primeUnlockReceiver);
        } catch (Exception ignored) {

        }

        // The private record list is copied before super.onDestroy so the records can still be
        // reached afterwards; any reflection failure leaves the copy null and the later loop is
        // skipped.
        LocalActivityManager localActivityManager = getLocalActivityManager();
        List<Object> mActivityArrayList = null;
        if (localActivityManager != null) {
            Class<? extends LocalActivityManager> aClass = localActivityManager.getClass();
            try {
                Field mActivityArray = aClass.getDeclaredField("mActivityArray");
                if (mActivityArray != null) {
                    mActivityArray.setAccessible(true);
                    List<Object> list = (List<Object>) mActivityArray.get(localActivityManager);
                    mActivityArrayList = new ArrayList<>(list);
                }
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
        Analytics.release(this);

        // After destruction, the activity and window fields of the resumed record and of each
        // copied record are set to null, and mResumed is cleared, so the manager's records hold no
        // references to the child activities or their windows.
        LocalActivityManager localActivityManager2 = getLocalActivityManager();
        if (localActivityManager2 != null) {
            Class<? extends LocalActivityManager> aClass2 = localActivityManager2.getClass();
            try {
                Field mResumed = aClass2.getDeclaredField("mResumed");
                if (mResumed != null) {
                    mResumed.setAccessible(true);
                    // Names the manager's nested record class, whose fields are set through
                    // reflection because they are not public.
                    Class<?> recordClass = Class.forName("android.app.LocalActivityManager$LocalActivityRecord");
                    Object localActivityRecord = mResumed.get(localActivityManager2);

                    Field activity = recordClass.getDeclaredField("activity");
                    if (activity != null) {
                        activity.setAccessible(true);
                        activity.set(localActivityRecord, null);
                    }

                    Field window = recordClass.getDeclaredField("window");
                    if (window != null) {
                        window.setAccessible(true);
                        window.set(localActivityRecord, null);
                    }
                    mResumed.set(localActivityManager2, null);
                }

                // An exception while clearing any record goes to the catch blocks below, and the
                // records after it are left as they are.
                if (mActivityArrayList != null && mActivityArrayList.size() > 0) {
                    for (Object o : mActivityArrayList) {
                        Class<?> recordClass = Class.forName("android.app.LocalActivityManager$LocalActivityRecord");
                        Field activity = recordClass.getDeclaredField("activity");
                        if (activity != null) {
                            activity.setAccessible(true);
                            activity.set(o, null);
                        }
                        Field window = recordClass.getDeclaredField("window");
                        if (window != null) {
                            window.setAccessible(true);
                            window.set(o, null);
                        }
                    }
                }
            } catch (NoSuchFieldException noSuchFieldException) {
                noSuchFieldException.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
