package com.model.launcher;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.example.search.SearchActivity;
import com.liblauncher.wallpaperwall.WallpaperWallGuideActivity;
import com.model.s.launcher.dialog.ChooseAppsLayout;
import com.model.s.launcher.dialog.MaterialDialog;
import com.model.s.launcher.folder.FolderSuperConfigActivity;
import com.model.s.launcher.gesture.AppChooserActivity;
import com.model.s.launcher.AppWidgetResizeFrame;
import com.model.s.blurfilter.TeachingView;
import com.model.s.launcher.guide.HomePageGestureGuide;
import com.model.s.launcher.notificationbadge.badge.PackageKey;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.UIUtil;
import com.model.s.notificationtoolbar.NotificationToolbarMoreActivity;
import com.model.s.slidingmenu.lib.SidebarLayoutCustom;
import com.model.s.slidingmenu.lib.SlidingMenu;
import com.model.s10.launcher.R;

import app.clicks.MultiScreenClickListener;
import app.clicks.IconBridge;
import app.gallery.GalleryHost;
import app.panel.PanelView;

import executor.BackgroundExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The home screen: the desktop pages over the dock, the app drawer, open folders and the drag
 * and drop of items between cells.
 */
public class Launcher extends FragmentActivity implements View.OnClickListener, View.OnLongClickListener, LauncherModel.Callbacks {

    /** How long a pressed button's scale animation runs before its action. */
    public static final long SCALE_ANIMATION_DELAYED = 200;
    /** The Gmail app, whose icon shows the unread count. */
    public static final String GMAIL_PACKAGE = "com.google.android.gm";
    static final Uri GMAIL_URI = Uri.parse("content://com.google.android.gm/");
    static final int REQUEST_PICK_APPWIDGET = 9;
    static final int REQUEST_CREATE_APPWIDGET = 5;
    /** The built-in widget id that the widget picker hands back for a built-in widget. */
    static final String EXTRA_KK_WIDGET = "kk_widget";
    /** True while the first-start guide covers the home screen. */
    public static boolean isShowTeachingView;
    static final int REQUEST_ADD_APPS_TO_FOLDER = 13;
    static final int REQUEST_SELECT_USED_APPS = 14;
    static final int REQUEST_TOOLBOX = 15;
    /** Whether a dock item or folder has a swipe gesture. */
    public static boolean isGuesturesDock;
    /** True while the desktop-lock dialog is open. */
    public boolean isAlreadyOpenLockDialog;
    private long mAddAppsFolderId = ItemInfo.NO_ID;
    private View mAddIconTipView;
    private View mToolboxTipView;
    /** The gestures dialog of a dock item or folder while it is open. */
    public DockGesturesInfo dockGesturesInfo;
    private OSAppLibraryLayout mAppLibrary;
    private PanelView mControlCenter;
    private SlidingMenu mSidebar;
    /** The first-start tips, decided once for this run so that each binding shows them again. */
    private boolean mAddIconTip, mToolboxTip;
    private static final ArrayList<Runnable> sPendingTasks = new ArrayList<>();

    Workspace mWorkspace;
    Hotseat mHotseat;
    DragLayer mDragLayer;
    PageIndicator mPageIndicator;
    View mAppsCustomizePane;
    AppsCustomizePagedView mAppsCustomizeContent;
    LauncherModel mModel;
    IconCache mIconCache;
    LauncherAppWidgetHost mAppWidgetHost;
    LauncherKKWidgetHost mKKWidgetHost;
    final Handler mHandler = new LauncherBadgeHandler(this);
    Handler mGmailHandler;
    private GmailContentObserver mGmailObserver;
    View mStatusBarSpacer;
    NotificationCloneLayout mNotificationCloneLayout;
    View mOverviewPanel;
    EditItemInfo mEditItemInfo;
    private int mPendingAddWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private final HashMap<String, Integer> mBadgeCounts = new HashMap<>();
    private final SharedPreferences.OnSharedPreferenceChangeListener mGridListener = (prefs, key) -> {
        if ("pref_desktop_grid_row".equals(key) || "pref_desktop_grid_column".equals(key)) {
            mHandler.post(new LauncherMaintenanceTask(this, 1));
        }
    };
    private DeviceProfile mDeviceProfile;
    private Folder mOpenFolder;
    private View mPendingRemove;
    /** The widget that asked for a permission; it reloads when the answer comes. */
    public com.model.s.widget.OSBasicWidget mPermissionReqBaseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();
        sPendingTasks.clear();
        mIconCache = app.getIconCache();
        mDeviceProfile = new DeviceProfile(this);
        mAppWidgetHost = new LauncherAppWidgetHost(this);
        mKKWidgetHost = new LauncherKKWidgetHost(this);
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mDragLayer.mLauncher = this;
        mWorkspace = findViewById(R.id.workspace);
        mWorkspace.mLauncher = this;
        mPageIndicator = findViewById(R.id.page_indicator);
        mWorkspace.mPageIndicator = mPageIndicator;
        mPageIndicator.mPagedView = mWorkspace;
        mHotseat = findViewById(R.id.hotseat);
        mAppsCustomizePane = findViewById(R.id.apps_customize_pane);
        mAppsCustomizeContent = findViewById(R.id.apps_customize_content);
        mAppsCustomizeContent.mLauncher = this;
        mStatusBarSpacer = findViewById(R.id.status_bar_spacer);
        mNotificationCloneLayout = findViewById(R.id.notification_clone_layout);
        setupOverviewPanel();
        findViewById(R.id.voice_button).setOnClickListener(new Folder.ClickDispatcher(this, 2));
        findViewById(R.id.app_library_button).setOnClickListener(v -> {
            mAppLibrary = new OSAppLibraryLayout(this);
            mDragLayer.addView(mAppLibrary);
        });
        mGmailHandler = new LauncherMultiHandler(this, LauncherModel.sWorker.getLooper());
        mGmailObserver = new GmailContentObserver(this);
        getContentResolver().registerContentObserver(GMAIL_URI, true, mGmailObserver);
        mGmailHandler.sendEmptyMessage(2015);
        mWorkspace.getViewTreeObserver().addOnDrawListener(new WorkspaceDrawListener(this));
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(mGridListener);
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(LauncherModel.TermsAcceptListener.PREF_TERMS_ACCEPTED, false)) {
            sPendingTasks.add(() -> mDragLayer.addView(new LauncherLoadingTermsView(this)));
        }
        mAddIconTip = getPrefs(this).getBoolean("first_show_add_icon_tip", true);
        mToolboxTip = !getPrefs(this).getBoolean("pref_teaching_view_shown", false);
        mModel.initialize(this);
        mModel.startLoader();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.post(new LauncherMaintenanceTask(this, 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(mGmailObserver);
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(mGridListener);
    }

    private void setupOverviewPanel() {
        mOverviewPanel = findViewById(R.id.overview_panel);
        mOverviewPanel.setOnClickListener(new LauncherSearchClickListener(this, 0));
        View.OnTouchListener pressAnimation = new LauncherTouchListener(this, 0);
        int[] buttons = {R.id.wallpaper_button, R.id.widget_button, R.id.add_button, R.id.settings_button, R.id.kk_settings_button};
        for (int id : buttons) {
            findViewById(id).setOnTouchListener(pressAnimation);
        }
        findViewById(R.id.wallpaper_button).setOnClickListener(new LauncherMenuClickListener(this, 0));
        findViewById(R.id.wallpaper_button).setOnLongClickListener(new LauncherLongClickListener(this));
        findViewById(R.id.theme_button).setOnClickListener(new com.model.s.launcher.hide.ClickRouter(this, 5));
        findViewById(R.id.widget_button).setOnClickListener(new LauncherMenuClickListener(this, 1));
        findViewById(R.id.add_button).setOnClickListener(new LauncherMenuClickListener(this, 2));
        findViewById(R.id.settings_button).setOnClickListener(new SettingsButtonClickListener(this));
        findViewById(R.id.settings_button).setOnLongClickListener(new SettingsButtonLongClickListener(this));
        findViewById(R.id.kk_settings_button).setOnClickListener(new LauncherSearchClickListener(this, 1));
        View hidePage = findViewById(R.id.hide_page_button);
        hidePage.setOnClickListener(new LauncherDialogClickListener(hidePage, 1, this));
        findViewById(R.id.tidy_button).setOnClickListener(v -> {
            CheckBox rarely = new CheckBox(this);
            rarely.setText(R.string.tidy_with_rarely);
            rarely.setOnClickListener(new LauncherClickDispatcher(0, rarely, this));
            new AlertDialog.Builder(this).setMessage(R.string.confirm_tidy).setView(rarely)
                    .setPositiveButton(android.R.string.ok, (d, w) -> BackgroundExecutor.execute(new LauncherMaintenanceTask(this, 4)))
                    .setNegativeButton(android.R.string.cancel, null).show();
        });
        ((EditModePagedView) findViewById(R.id.edit_mode_paged_view)).mLauncher = this;
    }

    /** The tidy dialog's "rarely used apps" box: that needs usage access, or the most used apps chosen by hand. */
    static void switchDialog(Launcher launcher, boolean withRarely) {
        AppOpsManager ops = launcher.getSystemService(AppOpsManager.class);
        if (withRarely && ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), launcher.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            new AlertDialog.Builder(launcher).setMessage(R.string.usage_access_needed)
                    .setPositiveButton(R.string.settings_button, new DockGestureDialogListener(launcher, 1))
                    .setNeutralButton(R.string.guide_select_most_used_apps, (d, w) -> launcher.startActivityForResult(
                            new Intent(launcher, IOSSelectUsedAppsActivity.class), REQUEST_SELECT_USED_APPS)).show();
        }
    }

    void showOverviewPanel(boolean show) {
        mOverviewPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        mHotseat.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /** Shrinks a pressed edit-mode button, and lets it grow back when the finger lifts. */
    public static void onclickScaleAnimation(Launcher launcher, View v, MotionEvent event) {
        float scale = event.getActionMasked() == MotionEvent.ACTION_DOWN ? 0.9f : 1f;
        v.animate().scaleX(scale).scaleY(scale).setDuration(SCALE_ANIMATION_DELAYED / 2);
    }

    public static View getStatusBarSpacer(Launcher launcher) {
        return launcher.mStatusBarSpacer;
    }

    public static NotificationCloneLayout getNotificationCloneLayout(Launcher launcher) {
        return launcher.mNotificationCloneLayout;
    }

    public static Handler getBadgeHandler(Launcher launcher) {
        return launcher.mHandler;
    }

    public static ViewGroup getGuideContainer(Launcher launcher) {
        return launcher.mDragLayer;
    }

    /** Work that waits until the home screen has drawn its first frame. */
    public static Runnable getPostDrawRunnable(Launcher launcher) {
        return () -> {
            BackgroundExecutor.execute(new PostDrawTask(0));
            new PostDrawTask(1).run();
        };
    }

    public static void runPendingTask() {
        ArrayList<Runnable> tasks = new ArrayList<>(sPendingTasks);
        sPendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** The unread conversations in the inboxes of the Gmail accounts, from Gmail's labels. */
    public static int getGmailUnreadCount(Launcher launcher) {
        int unread = 0;
        for (Account account : AccountManager.get(launcher).getAccountsByType("com.google")) {
            Uri labels = Uri.withAppendedPath(GMAIL_URI, account.name + "/labels");
            try (Cursor cursor = launcher.getContentResolver().query(labels, new String[] {"canonicalName", "numUnreadConversations"}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    if ("^i".equals(cursor.getString(0))) {
                        unread += cursor.getInt(1);
                    }
                }
            } catch (RuntimeException e) {
                // Gmail is missing or refuses: no count from this account
            }
        }
        return unread;
    }

    public static void updateAppBadge(Launcher launcher, String packageName, int count) {
        launcher.mBadgeCounts.put(packageName, count);
        HashSet<PackageKey> changed = new HashSet<>();
        changed.add(new PackageKey(packageName));
        launcher.mHandler.post(new LauncherDeferredTask(0, launcher, changed));
    }

    /** The badge count of the item's app, 0 without one. */
    int getBadgeCount(ItemInfo info) {
        Integer count = info.componentName == null ? null : mBadgeCounts.get(info.componentName.getPackageName());
        return count == null ? 0 : count;
    }

    /** The first-start desktop tutorial, over the guide to the home screen's gestures. */
    public void showTeachingView() {
        HomePageGestureGuide guide = new HomePageGestureGuide(this);
        guide.setOnCloseListener(new GestureGuideCloseListener(this, guide, () -> isShowTeachingView = false));
        getGuideContainer(this).addView(guide);
        TeachingView teaching = new TeachingView(this);
        getGuideContainer(this).addView(teaching);
        isShowTeachingView = true;
        new app.rahmen.widget.ActionClickListener(teaching, 13).onClick(teaching);
    }

    /** Some app's widgets changed: drops the desktop widgets whose provider is gone. */
    public void notifyWidgetProvidersChanged() {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        ArrayList<View> gone = new ArrayList<>();
        mWorkspace.mapOverItems(false, (info, view, parent) -> {
            if (info instanceof LauncherAppWidgetInfo && manager.getAppWidgetInfo(((LauncherAppWidgetInfo) info).appWidgetId) == null) {
                gone.add(view);
            }
            return false;
        });
        for (View view : gone) {
            removeItem(view);
        }
    }

    /** The system's widget picker with the built-in widgets beside the system ones; the picked widget goes to the current page. */
    void pickAppWidget() {
        mPendingAddWidgetId = mAppWidgetHost.allocateAppWidgetId();
        ArrayList<AppWidgetProviderInfo> infos = new ArrayList<>();
        ArrayList<Bundle> extras = new ArrayList<>();
        for (ItemInfo item : LauncherKKWidgetHost.getKKWidgetInfo()) {
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = new ComponentName(this, LauncherKKWidgetHost.class);
            info.label = item.spanX + " x " + item.spanY;
            info.icon = info.previewImage = LauncherKKWidgetHost.getPreviewImage((LauncherAppWidgetInfo) item);
            infos.add(info);
            Bundle extra = new Bundle();
            extra.putInt(EXTRA_KK_WIDGET, ((LauncherAppWidgetInfo) item).appWidgetId);
            extras.add(extra);
        }
        Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mPendingAddWidgetId)
                .putParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_INFO, infos)
                .putParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_EXTRAS, extras);
        startActivityForResult(pick, REQUEST_PICK_APPWIDGET);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionReqBaseView != null) {
            mPermissionReqBaseView.updateData();
            mPermissionReqBaseView = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TOOLBOX) {
            if (resultCode == RESULT_OK && data != null) {
                runTool(data.getStringExtra("toolbox_uri"));
            }
            return;
        }
        if (requestCode == REQUEST_ADD_APPS_TO_FOLDER) {
            if (resultCode == RESULT_OK && data != null) {
                LauncherModel.sWorker.post(new FolderAppsPickedTask(this, mAddAppsFolderId, data.getParcelableArrayListExtra(ABCChoseAppsActivity.EXTRA_APPS)));
            }
            return;
        }
        if ((requestCode == 3 || requestCode == 4) && resultCode == RESULT_OK && dockGesturesInfo != null) {
            int action = data.getIntExtra(AppChooserActivity.EXTRA_ACTION, 0);
            String app = data.getStringExtra(AppChooserActivity.EXTRA_APP);
            if (requestCode == 3) {
                dockGesturesInfo.upSpinnerSwitch = action;
                dockGesturesInfo.upLauncherApp = app == null ? dockGesturesInfo.upLauncherApp : app;
                dockGesturesInfo.setDockSwipeUpSpinner(action);
            } else {
                dockGesturesInfo.downSpinnerSwitch = action;
                dockGesturesInfo.downLauncherApp = app == null ? dockGesturesInfo.downLauncherApp : app;
                dockGesturesInfo.setDockSwipeDownSpinner(action);
            }
            return;
        }
        if (requestCode == REQUEST_SELECT_USED_APPS) {
            // The most used apps go to the free places of the dock.
            if (resultCode == RESULT_OK) {
                ArrayList<ComponentName> picked = data.getParcelableArrayListExtra(ABCChoseAppsActivity.EXTRA_APPS);
                ArrayList<ItemInfo> dock = new ArrayList<>();
                for (AppInfo app : mModel.getAllApps()) {
                    if (picked.contains(app.componentName) && dock.size() < mHotseat.getLayout().getCountX()) {
                        ShortcutInfo shortcut = new ShortcutInfo(app);
                        shortcut.screenId = shortcut.cellX = dock.size();
                        shortcut.cellY = 0;
                        dock.add(shortcut);
                    }
                }
                bindCommonItems(dock);
            }
            return;
        }
        if (requestCode == EditItemInfo.REQUEST_PICK_ICON) {
            if (resultCode == RESULT_OK && mEditItemInfo != null && data != null && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    Bitmap picked = BitmapFactory.decodeStream(in);
                    if (picked != null) {
                        mEditItemInfo.setIcon(Bitmap.createScaledBitmap(picked, iconSize(), iconSize(), true));
                    }
                } catch (IOException e) {
                    Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        if (requestCode == GalleryHost.REQUEST_PICK_PHOTO) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                new IconBridge(this).onActivityResult(data.getData());
            }
            return;
        }
        if (requestCode != REQUEST_PICK_APPWIDGET && requestCode != REQUEST_CREATE_APPWIDGET) {
            return;
        }
        int appWidgetId = data == null ? mPendingAddWidgetId : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mPendingAddWidgetId);
        if (resultCode != RESULT_OK) {
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                new AppWidgetDeleteThread(this, appWidgetId).start();
            }
            return;
        }
        int builtIn = data == null ? 0 : data.getIntExtra(EXTRA_KK_WIDGET, 0);
        if (builtIn != 0) {
            new AppWidgetDeleteThread(this, appWidgetId).start();
            for (ItemInfo item : LauncherKKWidgetHost.getKKWidgetInfo()) {
                if (((LauncherAppWidgetInfo) item).appWidgetId == builtIn) {
                    addToCurrentPage((LauncherAppWidgetInfo) item);
                }
            }
            return;
        }
        AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        if (requestCode == REQUEST_PICK_APPWIDGET && provider != null && provider.configure != null) {
            WidgetAndAppUtil.startWidgetConfigure(mAppWidgetHost, this, appWidgetId, REQUEST_CREATE_APPWIDGET);
            return;
        }
        completeAddAppWidget(appWidgetId, provider);
    }

    void completeAddAppWidget(int appWidgetId, AppWidgetProviderInfo provider) {
        CellLayout page = mWorkspace.getCurrentLayout();
        if (provider == null || page == null) {
            new AppWidgetDeleteThread(this, appWidgetId).start();
            return;
        }
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId, LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET);
        info.spanX = Math.min(page.getCountX(), Math.max(1, (int) Math.ceil((float) provider.minWidth / Math.max(1, page.mCellWidth))));
        info.spanY = Math.min(page.getCountY(), Math.max(1, (int) Math.ceil((float) provider.minHeight / Math.max(1, page.mCellHeight))));
        if (!addToCurrentPage(info)) {
            new AppWidgetDeleteThread(this, appWidgetId).start();
        }
    }

    /** Places a new widget in the first free area of the current page big enough for it, and in the database. */
    boolean addToCurrentPage(LauncherAppWidgetInfo info) {
        CellLayout page = mWorkspace.getCurrentLayout();
        int[] cell = new int[2];
        if (info.itemType != LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET) {
            // placed with the span that the host gives the built-in widget's view
            LauncherKKWidgetHost.giveSpan(this, info);
        }
        if (!page.findCellForSpan(cell, info.spanX, info.spanY)) {
            Toast.makeText(this, R.string.no_room_for_widget, Toast.LENGTH_SHORT).show();
            return false;
        }
        LauncherModel.addItemToDatabase(this, info, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                mWorkspace.getScreenIdForPageIndex(mWorkspace.mCurrentPage), cell[0], cell[1]);
        mHandler.post(new LauncherDeferredTask(1, this, info));
        return true;
    }

    void showIconEditor(View itemView) {
        mEditItemInfo = new EditItemInfo(this, itemView);
        mEditItemInfo.show();
    }

    public void destoryIconEditor() {
        mEditItemInfo = null;
    }

    private int iconSize() {
        return getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }

    /** The desktop is locked against editing: offers the way to the settings that unlock it. */
    void showDesktopLockedDialog() {
        MaterialDialog dialog = new MaterialDialog(this, R.string.desktop_locked_title, R.string.desktop_locked_message);
        dialog.setPositiveButton(R.string.settings_button, new LauncherDialogClickListener(dialog, 0, this));
        dialog.setNegativeButton(R.string.close, new DialogDismissListener(dialog, 0));
        dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAppWidgetHost.startListening();
        View watcher = mDragLayer.findViewById(R.id.weight_watcher);
        if (SettingData.getShowMemoryUsage(this) && watcher == null) {
            watcher = new WeightWatcher(this, null);
            watcher.setId(R.id.weight_watcher);
            mDragLayer.addView(watcher);
        } else if (!SettingData.getShowMemoryUsage(this) && watcher != null) {
            mDragLayer.removeView(watcher);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        closeFolder();
        hideAllApps();
        mWorkspace.snapToPage(mWorkspace.getWorkspaceMDefaultPage(false));
        ComponentName located = intent.getParcelableExtra(SearchActivity.EXTRA_LOCATE);
        if (located != null) {
            mWorkspace.mapOverItems(false, (info, view, parent) -> {
                boolean found = located.equals(info.componentName);
                if (found) {
                    mWorkspace.snapToScreenId(info.screenId, () -> ((CellLayout) parent).showSearchRing(view));
                }
                return found;
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (mOpenFolder != null) {
            closeFolder();
        } else if (mAppLibrary != null && mAppLibrary.getParent() != null) {
            mDragLayer.removeView(mAppLibrary);
        } else if (mAppsCustomizePane.getVisibility() == View.VISIBLE) {
            hideAllApps();
        } else if (mSidebar != null && mSidebar.getParent() != null) {
            mDragLayer.removeView(mSidebar);
        }
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public ViewGroup getDragLayer() {
        return mDragLayer;
    }

    public static IconCache getIconCache(Launcher launcher) {
        return launcher.mIconCache;
    }

    public static LauncherModel getLauncherModel(Launcher launcher) {
        return launcher.mModel;
    }

    public static LauncherAppWidgetHost getWidgetHost(Launcher launcher) {
        return launcher.mAppWidgetHost;
    }

    public static ViewGroup getOverlayContainer(Launcher launcher) {
        return launcher.mDragLayer;
    }

    @Override
    public void startBinding() {
        for (View tip : new View[] {mAddIconTipView, mToolboxTipView}) {
            if (tip != null && tip.getParent() != null) {
                ((ViewGroup) tip.getParent()).removeView(tip);
            }
        }
        mWorkspace.removeAllWorkspaceScreens();
        mHotseat.getLayout().removeAllItemViews();
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        for (long screenId : orderedScreenIds) {
            mWorkspace.insertNewWorkspaceScreen(screenId);
        }
        int page = Math.min(mWorkspace.getWorkspaceMDefaultPage(true), orderedScreenIds.size() - 1);
        mWorkspace.mCurrentPage = Math.max(0, page);
        mPageIndicator.setMarkerCount(orderedScreenIds.size(), mWorkspace.mCurrentPage);
        for (int i = 0; i < orderedScreenIds.size(); i++) {
            mPageIndicator.updateVisible(i, !((PagedView.LayoutParams) mWorkspace.getChildAt(i).getLayoutParams()).disableVisible);
        }
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items) {
        for (ItemInfo item : items) {
            View view;
            if (item instanceof FolderInfo) {
                FolderIcon icon = new FolderIcon(this, (FolderInfo) item);
                view = item.spanX > 1 ? new FolderExpandLayout(this, icon) : icon;
            } else if (item instanceof ShortcutInfo) {
                BubbleTextView icon = new BubbleTextView(this);
                icon.applyFromShortcutInfo((ShortcutInfo) item, mIconCache);
                icon.setBadgeCount(getBadgeCount(item));
                view = icon;
            } else if (item.itemType == LauncherSettings.Favorites.ITEM_TYPE_TOOLBOX) {
                BubbleTextView icon = new BubbleTextView(this);
                icon.applyIcon(IconCache.createIconBitmap(getDrawable(R.drawable.ic_tool_box_apps), iconSize()));
                icon.setText(item.title);
                icon.setTag(item);
                view = icon;
            } else {
                continue;
            }
            mWorkspace.addInScreen(view, item.container, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
        }
    }

    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated, ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        for (long screenId : newScreens) {
            mWorkspace.insertNewWorkspaceScreen(screenId);
        }
        bindItems(addNotAnimated);
        bindItems(addAnimated);
    }

    @Override
    public void bindAppWidget(LauncherAppWidgetInfo info) {
        View view;
        if (info.itemType != LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET) {
            // The launcher's built-in widgets are its own views, made by their built-in id.
            view = mKKWidgetHost.createView(this, info.appWidgetId, info, info.id);
            if (view == null) {
                return;
            }
        } else {
            AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(info.appWidgetId);
            if (provider == null) {
                LauncherModel.deleteItemFromDatabase(this, info);
                new WidgetInfoDeleteThread(mAppWidgetHost, info, 0).start();
                return;
            }
            view = mAppWidgetHost.createView(this, info.appWidgetId, provider);
        }
        view.setTag(info);
        if (!mWorkspace.addInScreen(view, info.container, info.screenId, info.cellX, info.cellY, info.spanX, info.spanY)) {
            // a widget that does not fit where it is stored is not kept
            LauncherModel.deleteItemFromDatabase(this, info);
            if (info.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET) {
                new WidgetInfoDeleteThread(mAppWidgetHost, info, 0).start();
            }
        }
    }

    @Override
    public void finishBindingItems() {
        mHandler.post(new LauncherMaintenanceTask(this, 2));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (!prefs.getBoolean("pref_teaching_view_shown", false)) {
            prefs.edit().putBoolean("pref_teaching_view_shown", true).apply();
            mHandler.post(new LauncherMaintenanceTask(this, 3));
        }
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            CellLayout page = (CellLayout) mWorkspace.getChildAt(i);
            mHandler.post(new DesktopTipsTask(this, page.mShortcutsAndWidgets, mAddIconTip, page, mToolboxTip));
        }
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        mAppsCustomizeContent.setApps(apps);
    }

    /** Puts the dock's default apps in the dock; the first start picked them. */
    public void bindCommonItems(ArrayList<ItemInfo> items) {
        CellLayout dock = mHotseat.getLayout();
        for (ItemInfo item : items) {
            if (!dock.isOccupied(item.cellX, item.cellY)) {
                LauncherModel.addItemToDatabase(this, item, LauncherSettings.Favorites.CONTAINER_HOTSEAT, item.screenId, item.cellX, item.cellY);
                ArrayList<ItemInfo> one = new ArrayList<>();
                one.add(item);
                bindItems(one);
            }
        }
        items.clear();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            Intent intent = ((ShortcutInfo) tag).intent;
            if (intent != null && getPackageManager().resolveActivity(intent, 0) != null) {
                startActivitySafely(intent);
            } else {
                ArrayList<AppInfo> apps = new ArrayList<>(mModel.getAllApps());
                ChooseAppsLayout chooser = new ChooseAppsLayout(this);
                chooser.setApps(apps, new ChooseAppClickListener(this, apps, chooser, v));
                getOverlayContainer(this).addView(chooser);
            }
        } else if (tag instanceof AppInfo) {
            startActivitySafely(AppInfo.makeLaunchIntent(((AppInfo) tag).componentName));
        } else if (v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        } else if (tag instanceof ItemInfo && ((ItemInfo) tag).itemType == LauncherSettings.Favorites.ITEM_TYPE_TOOLBOX) {
            startActivityForResult(new Intent(this, MineToolboxActivity.class), REQUEST_TOOLBOX);
        }
    }

    /** Carries out the tool that the toolbox handed back. */
    private void runTool(String tool) {
        if ("launcher_edit_mode".equals(tool)) {
            onLongClick(mWorkspace.getCurrentLayout());
        } else if ("classify_folder".equals(tool)) {
            findViewById(R.id.tidy_button).performClick();
        } else if ("apps_manager".equals(tool)) {
            startActivitySafely(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        } else if ("battery".equals(tool)) {
            startActivitySafely(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
        } else if ("feedback".equals(tool)) {
            startActivitySafely(new Intent(this, com.example.feedback_client.MainActivity.class));
        } else if ("photo_shuffle_wallpaper".equals(tool)) {
            startActivitySafely(new Intent(this, WallpaperWallGuideActivity.class));
        }
    }

    /**
     * A swipe on the home screen, up (3) or down (4): on a dock item or folder, the action saved
     * for it in its gestures dialog; else up opens all apps and down the control centre.
     */
    void onSwipe(ItemInfo item, String direction) {
        String saved = SettingData.getDockAppUpAndDown(this);
        String[] fields = saved == null ? new String[0] : saved.split("::");
        int action = 0;
        String app = null, shortcut = null;
        for (int i = 0; item != null && i + 4 < fields.length; i += 5) {
            if (fields[i].equals(item.id + "") && fields[i + 1].equals(direction)) {
                action = Math.max(0, UIUtil.switchGuestureStringToInt(fields[i + 2]));
                app = fields[i + 3];
                shortcut = fields[i + 4];
            }
        }
        String[] appFields = UIUtil.initStringData(app);
        if (action == 0 && direction.equals("4")) {
            if (mControlCenter != null) {
                mDragLayer.removeView(mControlCenter);
            }
            mControlCenter = new PanelView(this);
            mDragLayer.addView(mControlCenter);
        } else if (action == 0 || action == 1) {
            showAllApps(true, true);
        } else if (action == 2) {
            NotificationToolbarMoreActivity.openCenter(this);
        } else if (action == 3) {
            startSearch(null, false, null, false);
        } else if (action == 4) {
            onLongClick(mWorkspace.getCurrentLayout());
        } else if (action == 5) {
            LauncherSetting.startLauncherSetting(this);
        } else if (action == 6 && appFields != null && appFields.length > 1) {
            startActivitySafely(AppInfo.makeLaunchIntent(new ComponentName(appFields[0], appFields[1])));
        } else if (action == 7) {
            try {
                startActivitySafely(Intent.parseUri(shortcut, 0));
            } catch (URISyntaxException | NullPointerException e) {
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** A swipe in from the right edge: the sidebar slides in over the home screen. */
    void openSidebar() {
        if (mSidebar != null) {
            mDragLayer.removeView(mSidebar);
        }
        mSidebar = new SlidingMenu(this, null);
        SidebarLayoutCustom sidebar = new SidebarLayoutCustom(this, null);
        mSidebar.addView(sidebar);
        mSidebar.openListener = sidebar;
        mDragLayer.addView(mSidebar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        mSidebar.pageListener.showDelayed();
    }

    /** Whether the desktop is what shows: no drawer, folder, app library, control centre or edit mode over it. */
    boolean isDesktopShowing() {
        return mOpenFolder == null && mAppsCustomizePane.getVisibility() != View.VISIBLE && !mWorkspace.mOverview
                && (mAppLibrary == null || mAppLibrary.getParent() == null)
                && (mControlCenter == null || mControlCenter.controller.getVisibility() != View.VISIBLE);
    }

    boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof CellLayout) {
            if (SettingData.getDesktopLockDesktop(this)) {
                showDesktopLockedDialog();
            } else {
                mWorkspace.enterOverviewMode(true);
                v.postDelayed(new SystemSettingsRunnable(this, 1), SCALE_ANIMATION_DELAYED);
            }
            return true;
        }
        if (v.getTag() instanceof ItemInfo && v.getParent() instanceof ShortcutAndWidgetContainer && !mDragLayer.isDragging()) {
            mDragLayer.startDrag(v);
            return true;
        }
        return false;
    }

    Folder openFolder(FolderIcon icon) {
        closeFolder();
        mOpenFolder = new Folder(this, icon);
        mOpenFolder.open();
        return mOpenFolder;
    }

    /** Shows the folder as a 2 x 2 tile of its icons, or as an icon again; the tile needs free cells. */
    void toggleFolderExpand(View v) {
        FolderInfo info = (FolderInfo) v.getTag();
        int span = info.spanX > 1 ? 1 : 2;
        if (!((CellLayout) v.getParent().getParent()).isSpanFree(info.cellX, info.cellY, span, span, v)) {
            Toast.makeText(this, R.string.no_room_for_folder, Toast.LENGTH_SHORT).show();
            return;
        }
        mWorkspace.removeItemView(v);
        info.spanX = span;
        info.spanY = span;
        LauncherModel.updateItemInDatabase(this, info);
        ArrayList<ItemInfo> one = new ArrayList<>();
        one.add(info);
        bindItems(one);
    }

    /** Opens the app picker for the folder; the picked apps come back to onActivityResult. */
    public void requestAddAppsToFolder(FolderInfo folder) {
        mAddAppsFolderId = folder.id;
        startActivityForResult(new Intent(this, ABCChoseAppsActivity.class), REQUEST_ADD_APPS_TO_FOLDER);
    }

    /**
     * Adds the apps to the folder as shortcuts, leaving out the ones it holds unless duplicates
     * are kept, then shows the folder's icon on its page with the new apps. No folder, nothing.
     */
    public void addAppsToFolder(FolderInfo folder, List apps, boolean keepDuplicates) {
        if (folder == null) {
            return;
        }
        HashSet<ComponentName> held = new HashSet<>();
        for (ShortcutInfo shortcut : folder.contents) {
            held.add(shortcut.componentName);
        }
        for (Object app : apps) {
            if (keepDuplicates || held.add(((AppInfo) app).componentName)) {
                LauncherModel.addItemToDatabase(this, new ShortcutInfo((AppInfo) app), folder.id, 0, folder.contents.size(), 0);
            }
        }
        View[] shown = new View[1];
        mWorkspace.mapOverItems(false, (info, view, parent) -> {
            if (info == folder) {
                shown[0] = view;
            }
            return info == folder;
        });
        FolderIcon icon = shown[0] instanceof FolderExpandLayout ? ((FolderExpandLayout) shown[0]).mFolderIcon
                : shown[0] != null ? (FolderIcon) shown[0] : new FolderIcon(this, folder);
        mHandler.post(new FolderIconPlacementTask(mWorkspace.getLayoutFor(folder.container, folder.screenId), icon, folder,
                mWorkspace, new int[] {folder.cellX, folder.cellY}));
    }

    /** Hands the search page the packages of the apps used in the last day. */
    public void setRecentAppsToSearchPage() {
        long now = System.currentTimeMillis();
        List<UsageStats> stats = getSystemService(UsageStatsManager.class).queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - DateUtils.DAY_IN_MILLIS, now);
        SearchActivity.recentApps.clear();
        for (UsageStats used : stats) {
            if (used.getLastTimeUsed() > 0 && !used.getPackageName().equals(getPackageName())) {
                SearchActivity.recentApps.add(used.getPackageName());
            }
        }
    }

    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        new MultiScreenClickListener(this, 20).onClick(null);
    }

    public void startVoice() {
        startActivitySafely(new Intent(RecognizerIntent.ACTION_WEB_SEARCH));
    }

    /** The "add icon" tip that floats over the desktop. */
    public static View getFloatingView(Launcher launcher) {
        return launcher.mAddIconTipView;
    }

    public static View getAddIconTipView(Launcher launcher) {
        return launcher.mAddIconTipView;
    }

    public static void setAddIconTipView(Launcher launcher, View view) {
        launcher.mAddIconTipView = view;
    }

    public static View getToolboxTipView(Launcher launcher) {
        return launcher.mToolboxTipView;
    }

    public static void setToolboxTipView(Launcher launcher, View view) {
        launcher.mToolboxTipView = view;
    }

    public static SharedPreferences getPrefs(Launcher launcher) {
        return PreferenceManager.getDefaultSharedPreferences(launcher);
    }

    public void closeFolder() {
        if (mOpenFolder != null) {
            mOpenFolder.close();
            mOpenFolder = null;
        }
    }

    /** The menu of a desktop or dock item that was pressed long and not moved. */
    void showItemMenu(final View v) {
        final ItemInfo info = (ItemInfo) v.getTag();
        PopupMenu menu = new PopupMenu(this, v);
        if (info instanceof ShortcutInfo || info instanceof FolderInfo) {
            menu.getMenu().add(0, R.string.edit, 0, R.string.edit);
        }
        if (info instanceof FolderInfo && info.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
            menu.getMenu().add(0, R.string.folder_expand, 0, info.spanX > 1 ? R.string.folder_shrink : R.string.folder_expand);
            if (info.spanX > 1) {
                menu.getMenu().add(0, R.string.folder_super_settings, 0, R.string.folder_super_settings);
            }
        }
        if (info instanceof FolderInfo || info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
            menu.getMenu().add(0, R.string.dock_gestures, 0, info instanceof FolderInfo ? R.string.folder_gestures : R.string.dock_gestures);
        }
        menu.getMenu().add(0, R.string.remove, 0, R.string.remove);
        if (info instanceof LauncherAppWidgetInfo) {
            menu.getMenu().add(0, R.string.resize, 0, R.string.resize);
        }
        if (info.componentName != null) {
            menu.getMenu().add(0, R.string.app_info, 0, R.string.app_info);
        }
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.string.edit) {
                showIconEditor(v);
            } else if (item.getItemId() == R.string.resize) {
                mDragLayer.addView(new AppWidgetResizeFrame(this, v));
            } else if (item.getItemId() == R.string.remove) {
                if (info instanceof FolderInfo && !((FolderInfo) info).contents.isEmpty()) {
                    mPendingRemove = v;
                    new AlertDialog.Builder(this).setMessage(R.string.confirm_remove_folder)
                            .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, 0))
                            .setNegativeButton(android.R.string.cancel, null).show();
                } else {
                    removeItem(v);
                }
            } else if (item.getItemId() == R.string.folder_expand) {
                toggleFolderExpand(v);
            } else if (item.getItemId() == R.string.dock_gestures) {
                dockGesturesInfo = new DockGesturesInfo(this, info);
                dockGesturesInfo.showDockGesturesDialog();
            } else if (item.getItemId() == R.string.folder_super_settings) {
                startActivity(new Intent(this, FolderSuperConfigActivity.class));
            } else {
                WidgetAndAppUtil.startAppDetails((LauncherApps) getSystemService(LAUNCHER_APPS_SERVICE), info.componentName, Process.myUserHandle());
            }
            return true;
        });
        menu.show();
    }

    void removeItem(View v) {
        ItemInfo info = (ItemInfo) v.getTag();
        mWorkspace.removeItemView(v);
        LauncherModel.deleteItemFromDatabase(this, info);
        if (info instanceof LauncherAppWidgetInfo) {
            new AppWidgetDeleteThread(this, ((LauncherAppWidgetInfo) info).appWidgetId).start();
        }
    }

    /** The confirm dialog's OK: removes the item that asked for it. */
    public static void onConfirmDialog(Launcher launcher) {
        if (launcher.mPendingRemove != null) {
            launcher.removeItem(launcher.mPendingRemove);
            launcher.mPendingRemove = null;
        }
    }

    public void showAllApps(boolean animated, boolean resetPage) {
        if (resetPage) {
            mAppsCustomizeContent.mCurrentPage = 0;
        }
        mAppsCustomizePane.setVisibility(View.VISIBLE);
        ((AppsCustomizeTabHost) mAppsCustomizePane).applySettings();
        if (animated) {
            mAppsCustomizePane.setAlpha(0f);
            mAppsCustomizePane.animate().alpha(1f).setDuration(200);
        }
    }

    void hideAllApps() {
        mAppsCustomizePane.setVisibility(View.GONE);
    }
}
