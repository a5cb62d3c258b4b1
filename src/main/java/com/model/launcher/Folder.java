/*
 * Builds and runs an open folder: a header with the name and colour and menu buttons, then a
 * CellLayout inside a ScrollView with one BubbleTextView for each ShortcutInfo in mInfo.contents.
 * open() puts the folder on a dim overlay on the drag layer and animates it in. close() animates
 * it out, and OpenCloseListener shows the folder icon again. The nested dispatcher classes are
 * shared by many launcher screens: the mode picks a branch, and that branch casts target to the
 * one type it expects, so each dispatcher must be built with the matching target. Sorting and
 * colour changes are saved in SettingData; layout changes set mItemsInvalidated so the cached
 * reading order is built again.
 */
package com.model.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import com.model.s.launcher.ActionRunnable;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.AppUtil;
import com.model.s.launcher.util.Themes;
import com.model.s.launcher.util.UIUtil;
import com.model.s.launcher.widget.DropDownItem;
import com.model.s.launcher.widget.OnDropDownListener;
import com.model.s10.launcher.R;
import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import encoder.ShapeStringEncoder;
import logging.DebugUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * An open folder: its name over a grid of its items, shown above a dim overlay on the drag layer.
 */
public class Folder extends LinearLayout {

    /** The folder styles whose label colour stays as stored when the background colour changes. */
    public static boolean IS_S10_FOLDER = Utilities.IS_S10_LAUNCHER;
    /**
     * Starts false; when true it has the same effect as IS_S10_FOLDER: both colour listeners skip
     * recomputing the label colour.
     */
    public static boolean IS_IOS_FOLDER;

    /**
     * The launcher that owns this folder; the menu and overlay close through it, and icons get
     * their cache and badge counts from it.
     */
    public Launcher mLauncher;
    /**
     * Taken from the folder icon at construction; its contents list is the one that gets sorted
     * and laid out.
     */
    public FolderInfo mInfo;
    public FolderIcon mFolderIcon;
    public TextView mFolderName;
    /**
     * Emptied and filled again by each updateContentLayout call, so views held from an earlier
     * layout go stale.
     */
    public CellLayout mContent;
    /** Set when the items moved, so that getItemsInReadingOrder reads them again. */
    public boolean mItemsInvalidated = true;
    /**
     * When true and updateAppLibraryFolderListener is set, a sort from the menu passes the new
     * item order to that listener, which is cast to OSAppLibraryOuterFolder.
     */
    public boolean isOSAppLibraryFolder;
    public UpdateAppLibraryFolderListener updateAppLibraryFolderListener;
    private final ScrollView mScroll;
    /**
     * The cache behind getItemsInReadingOrder; the same list object is cleared and refilled, never
     * replaced.
     */
    private final ArrayList<View> mItemsInReadingOrder = new ArrayList<>();
    /**
     * Null until open() is first called; each open() makes a new one.
     */
    private FrameLayout mOverlay;

    public Folder(Launcher launcher, FolderIcon folderIcon) {
        super(launcher);
        mLauncher = launcher;
        mFolderIcon = folderIcon;
        mInfo = folderIcon.mInfo;
        setOrientation(VERTICAL);
        // A quarter of the platform icon size sets the padding and corner radius, and the rest of
        // the layout scales from it: six of them make a cell's height and two of them make the
        // overlay's side margin. Example: a 48 px icon size gives padding 12, cells 72 px high and
        // margins of 24.
        int padding = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 4;
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The background colour is read once here, when the folder is built.
        background.setColor(SettingData.getFolderBackgroundColor(launcher));
        background.setCornerRadius(padding);
        setBackground(background);
        mFolderName = new TextView(launcher);
        mFolderName.setTextColor(SettingData.getFolderIconLabelColor(launcher));
        mFolderName.setTextSize(18);
        mFolderName.setGravity(Gravity.CENTER);
        mFolderName.setText(mInfo.title);
        LinearLayout header = new LinearLayout(launcher);
        header.addView(mFolderName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button color = new Button(launcher);
        color.setText(R.string.folder_color);
        // ClickDispatcher mode 0 casts its target to Folder, so it must get this folder.
        color.setOnClickListener(new ClickDispatcher(this, 0));
        header.addView(color);
        Button menu = new Button(launcher);
        menu.setText(R.string.folder_menu);
        // The popup's item ids are the indexes into items: 0 add apps, 1 sort, 2 colour. Those are
        // the ids MenuListener.onDropDownItemClick checks, so changing the array's order changes
        // which action a title runs.
        menu.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(launcher, v);
            int[] items = {R.string.folder_add_apps, R.string.folder_sort, R.string.folder_color};
            for (int i = 0; i < items.length; i++) {
                popup.getMenu().add(0, i, i, items[i]);
            }
            popup.setOnMenuItemClickListener(item -> {
                // The popup item is wrapped as a DropDownItem so the same MenuListener code serves
                // both this popup and drop-down lists.
                new MenuListener(this).onDropDownItemClick(new DropDownItem(item.getItemId(), item.getTitle()));
                return true;
            });
            popup.show();
        });
        header.addView(menu);
        addView(header);
        mContent = new CellLayout(launcher);
        // Holding mContent in a ScrollView lets rows beyond the set folder rows scroll instead of
        // growing the folder.
        mScroll = new ScrollView(launcher);
        mScroll.addView(mContent);
        addView(mScroll);
        // The sort set holds the ids of folders sorted from the menu, as strings; such folders are
        // sorted again each time they are built. The sort runs before updateContentLayout so the
        // views come out in sorted order.
        if (SettingData.getFolderSortSet(launcher).contains("" + mInfo.id)) {
            sortItems(this, mInfo.contents);
        }
        updateContentLayout(this);
        // Links the icon to this folder.
        folderIcon.mFolder = this;
    }

    /**
     * Lays the items out again in their order, in the columns the settings give; rows past the
     * settings' rows scroll.
     */
    public static void updateContentLayout(Folder folder) {
        Launcher launcher = folder.mLauncher;
        ArrayList<ShortcutInfo> items = folder.mInfo.contents;
        int columns = SettingData.getMaxFolderGridColumn(launcher);
        // Row count is the ceiling of items over columns, at least 1. Example: 10 items in 4
        // columns gives (10 + 3) / 4 = 3 rows; an empty folder still gets one row.
        int rows = Math.max(1, (items.size() + columns - 1) / columns);
        // A cell is six paddings high, the same figure the two heights below are built from.
        int cell = folder.getPaddingLeft() * 6;
        // Old icon views are removed first, so calling this again rebuilds the grid rather than
        // adding to it.
        folder.mContent.removeAllItemViews();
        folder.mContent.setGridSize(columns, rows);
        for (int i = 0; i < items.size(); i++) {
            ShortcutInfo item = items.get(i);
            BubbleTextView icon = new BubbleTextView(launcher);
            icon.setTextColor(SettingData.getFolderIconLabelColor(launcher));
            icon.applyFromShortcutInfo(item, Launcher.getIconCache(launcher));
            // Each rebuild asks the launcher for the badge count again, so badges are as fresh as
            // the last layout.
            icon.setBadgeCount(launcher.getBadgeCount(item));
            icon.setOnClickListener(launcher);
            // Item i goes to column i % columns and row i / columns; with 4 columns, item 5 lands
            // at (1, 1). The item id, cast to int, is passed as the view id.
            folder.mContent.addViewToCellLayout(icon, -1, (int) item.id, new CellLayout.LayoutParams(i % columns, i / columns, 1, 1), true);
        }
        // The content is as tall as all its rows, while the scroll view shows at most the set
        // folder rows. Example: 3 rows with a setting of 2 and 72 px cells gives 216 px of content
        // in a 144 px window, so the third row scrolls.
        folder.mContent.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, rows * cell));
        folder.mScroll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Math.min(rows, SettingData.getMaxFolderGridRow(launcher)) * cell));
        // The cells just changed, so the reading-order cache must be rebuilt on its next read.
        folder.mItemsInvalidated = true;
    }

    /** Sorts the items by name. */
    public static void sortItems(Folder folder, ArrayList<ShortcutInfo> contents) {
        // Sorts the list in place but leaves the views alone; the caller must then run
        // updateContentLayout for the grid to show the new order.
        contents.sort(LauncherModel.getAppNameComparator());
        folder.mItemsInvalidated = true;
    }

    /** Scrolls back to the start of the page of rows that shows. */
    public static void scrollToCurrentPage(Folder folder) {
        // The visible height counts as one page of rows.
        int page = folder.mScroll.getHeight();
        // Before the first layout the height is 0; the check skips the division that would fail.
        if (page > 0) {
            // Integer division rounds the scroll down to the top of its page: with a 300 px page
            // and scrollY 450, it goes to 300.
            folder.mScroll.scrollTo(0, folder.mScroll.getScrollY() / page * page);
        }
    }

    /** The item views row by row. */
    public ArrayList<View> getItemsInReadingOrder() {
        // A cached list is returned as is until some layout change sets mItemsInvalidated again.
        if (mItemsInvalidated) {
            mItemsInReadingOrder.clear();
            // Rows are walked on the outside and columns inside, so the order is left to right,
            // then top to bottom; empty cells are skipped.
            for (int y = 0; y < mContent.getCountY(); y++) {
                for (int x = 0; x < mContent.getCountX(); x++) {
                    View item = mContent.getChildAt(x, y);
                    if (item != null) {
                        mItemsInReadingOrder.add(item);
                    }
                }
            }
            mItemsInvalidated = false;
        }
        // Callers get the cache itself, so a later rebuild changes the list they hold.
        return mItemsInReadingOrder;
    }

    /** A drag left the folder: it closes. */
    public void completeDragExit() {
        // Closing goes through the launcher, not close(), so the launcher can do its own closing
        // work.
        mLauncher.closeFolder();
    }

    /** The dim layer that holds the open folder; tapping it closes the folder. */
    public static View getOverlayView(Folder folder) {
        // Null until open() has run.
        return folder.mOverlay;
    }

    void open() {
        // A fresh overlay is made on each open, with this folder as its only child.
        mOverlay = new FrameLayout(getContext());
        mOverlay.setBackgroundColor(Color.argb(100, 0, 0, 0));
        // A tap on the dim area around the folder closes it through the launcher.
        mOverlay.setOnClickListener(v -> mLauncher.closeFolder());
        // The folder sits centred, as tall as its content and full width less two paddings each
        // side.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.leftMargin = lp.rightMargin = getPaddingLeft() * 2;
        mOverlay.addView(this, lp);
        mLauncher.getDragLayer().addView(mOverlay);
        // The icon stays hidden while the folder is open; the close listener (mode 1) shows it
        // again when closing ends.
        mFolderIcon.setVisibility(INVISIBLE);
        // Sets the starting state of the open animation: clear and at 80% size.
        setAlpha(0f);
        setScaleX(0.8f);
        setScaleY(0.8f);
        mContent.setLayerType(LAYER_TYPE_HARDWARE, null);
        // Mode 0 of OpenCloseListener sets full alpha and size when the animation ends short of
        // them. The end action, ActionRunnable mode 0, gets this folder.
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).setListener(new OpenCloseListener(this, 0))
                .withEndAction(new ActionRunnable(this, 0));
    }

    void close() {
        // Mirrors open(). Mode 1 of the listener adds a hardware layer for the animation, then
        // removes it, shows the icon and posts the deferred action.
        animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(200).setListener(new OpenCloseListener(this, 1));
    }

    /**
     * Click listener shared across screens. Each mode casts target to its own type: 0 Folder, 1
     * DesktopTipsTask, 2 Launcher, 3 LauncherSetting, 4 MostUsedListAdapter, 5 OSAppLibraryLayout,
     * 6 PageIndicator, 7 PrimeActivityShow, any other value Workspace. Giving a target of the
     * wrong type throws ClassCastException when the view is clicked.
     */
    static final class ClickDispatcher implements View.OnClickListener {
        // Selects which of the shared click behaviours runs.
        public final int mode;
        final Object target;

        public ClickDispatcher(Object target, int mode) {
            this.mode = mode;
            this.target = target;
        }

        @Override
        public final void onClick(View v) {
            Object outer = target;
            switch (mode) {
                case 0:
                    {
                        Folder folder = (Folder) outer;
                        // The picker opens only while ShapeStringEncoder reports the feature as
                        // not locked; otherwise the click does nothing here.
                        if (!ShapeStringEncoder.isFeatureLocked((Activity) folder.mLauncher)) {
                            ColorPickerPreference colorPickerPreference = new ColorPickerPreference(folder.getContext());
                            colorPickerPreference.setKey("pref_folder_background_color");
                            colorPickerPreference.showHexField = true;
                            colorPickerPreference.showAlphaSlider = true;
                            colorPickerPreference.showAdvancedButton = true;
                            int temp = SettingData.getFolderBackgroundColor(folder.getContext());
                            // The picker starts from the stored colour's red, green and blue with
                            // alpha 51 of 255. The menu path below starts from the stored colour
                            // unchanged.
                            colorPickerPreference.setColor(Color.argb(51, Color.red(temp), Color.green(temp), Color.blue(temp)));
                            colorPickerPreference.showPicker();
                            // Mode 0 of PreferenceChangeDispatcher casts its outer to ClickDispatcher, so this listener must
                            // be created with this object.
                            colorPickerPreference.setOnPreferenceChangeListener(new PreferenceChangeDispatcher(this, 0));
                        }
                        return;
                    }
                case 1:
                    {
                        DesktopTipsTask launcherListener = (DesktopTipsTask) outer;
                        // The floating view is removed only while it is attached, and only if its
                        // parent is a ShortcutAndWidgetContainer; any other parent leaves it in
                        // place.
                        if (Launcher.getFloatingView(launcherListener.launcher).getParent() != null
                                && Launcher.getFloatingView(launcherListener.launcher).getParent() instanceof ShortcutAndWidgetContainer) {
                            launcherListener.layoutParent.removeView(Launcher.getFloatingView(launcherListener.launcher));
                        }
                        return;
                    }
                case 2:
                    ((Launcher) outer).startVoice();
                    return;
                case 3:
                    {
                        LauncherSetting setting = (LauncherSetting) outer;
                        // Prime users just get a toast; everyone else is sent to the Prime
                        // purchase screen.
                        if (LauncherSetting.isPrimeUser(setting)) {
                            Toast.makeText(setting, R.string.prime_user, 0).show();
                        } else {
                            ABCPrimeFeaturesPrefActivity.startActivity(setting);
                        }
                        return;
                    }
                case 4:
                    {
                        Object tag = v.getTag();
                        // Only views tagged with an AppInfo act; the adapter's callback must be an
                        // IOSSelectUsedAppsActivity.
                        if (tag instanceof AppInfo) {
                            MostUsedListAdapter.UpdateControls mCallback = ((MostUsedListAdapter) outer).mCallback;
                            AppInfo info = (AppInfo) tag;
                            IOSSelectUsedAppsActivity activity = (IOSSelectUsedAppsActivity) mCallback;
                            // remove returns false for an app that is not selected, so tapping one
                            // does nothing.
                            if (activity.select.remove(info.componentName)) {
                                ArrayList<AppInfo> selectedInfos = activity.selectedInfos;
                                selectedInfos.indexOf(info);
                                activity.unselectedInfos.add(info);
                                selectedInfos.remove(info);
                                String string = activity.getResources()
                                        .getString(R.string.guide_select_most_used_apps_select);
                                // The count text comes from a format string filled with the size
                                // of the selection after the removal.
                                activity.selectAppsNumber.setText(String.format(string,
                                        selectedInfos.size()));
                                TextView selectAppsNumber;
                                int textColor;
                                // The count turns red while fewer than the minimum number of
                                // apps are selected.
                                if (selectedInfos.size() < IOSSelectUsedAppsActivity.mMinSelected) {
                                    selectAppsNumber = activity.selectAppsNumber;
                                    textColor = Color.RED;
                                } else {
                                    selectAppsNumber = activity.selectAppsNumber;
                                    textColor = -12409355;
                                }
                                selectAppsNumber.setTextColor(textColor);
                                // The unselected list is sorted by name again, so the app just
                                // dropped lands in its place by name rather than at the end.
                                Collections.sort(activity.unselectedInfos, LauncherModel.getAppNameComparator());
                                // Both lists changed, so both adapters are told.
                                activity.selectedAdapter.notifyDataSetChanged();
                                activity.unselectedAdapter.notifyDataSetChanged();
                            }
                        }
                        return;
                    }
                case 5:
                    ((OSAppLibraryLayout) outer).showSearch(true);
                    return;
                case 6:
                    {
                        PageIndicator indicator = (PageIndicator) outer;
                        // The old page is read before it is changed, so setActiveMarker gets both
                        // the new marker and the one it replaces.
                        int mCurrentPage = PageIndicator.getPagedView(indicator).mCurrentPage;
                        PageIndicator.getPagedView(indicator).mCurrentPage = PageIndicator.getMarkers(indicator).indexOf(v);
                        indicator.setActiveMarker(PageIndicator.getMarkers(indicator).indexOf(v), mCurrentPage);
                        // The tapped marker's index in the marker list is the page to move to.
                        PageIndicator.getPagedView(indicator).moveToScreen(PageIndicator.getMarkers(indicator).indexOf(v));
                        return;
                    }
                case 7:
                    ((PrimeActivityShow) outer).finish();
                    return;
                default:
                    {
                        ((Workspace) outer).enterOverviewMode(false);
                        return;
                    }
            }
        }
    }

    /**
     * Preference listener shared across screens. Modes cast target as: 0 ClickDispatcher, 1
     * ABCDrawerPrefActivity, 2 AppsCustomizeTabHost.SortButtonListener, any other value Context
     * (also cast to Activity). By the Preference contract, returning false rejects the new value.
     */
    static final class PreferenceChangeDispatcher implements Preference.OnPreferenceChangeListener {
        // Selects which of the shared listener behaviours runs.
        public final int mode;
        final Object target;

        public PreferenceChangeDispatcher(Object target, int mode) {
            this.mode = mode;
            this.target = target;
        }

        @Override
        public final boolean onPreferenceChange(Preference preference, Object newValue) {
            // Starts at -1, the int value of Color.WHITE. Mode 0 uses it as the white label
            // colour, and mode 1 sends it to the preview in the custom-colour branch, which sets
            // no value of its own.
            int previewColor = -1;
            Object outer = target;
            boolean allowed = true;
            switch (mode) {
                case 0:
                    {
                        // Outer must be the ClickDispatcher that built this listener with mode 0; any other
                        // pairing fails this cast.
                        ClickDispatcher clickListener = (ClickDispatcher) outer;
                        int folderBackgroundColor = SettingData.getFolderBackgroundColor(((Folder) clickListener.target).getContext());
                        Integer color = (Integer) newValue;
                        // Picking the stored colour again writes nothing, but the change is still
                        // accepted.
                        if (folderBackgroundColor != color.intValue()) {
                            SettingData.setFolderBackgroundColor(((Folder) clickListener.target).getContext(), color);
                            // The background and the preview background always get the same
                            // colour.
                            SettingData.setFolderPreviewBackgroundColor(((Folder) clickListener.target).getContext(), color);
                            if (!Folder.IS_S10_FOLDER && !Folder.IS_IOS_FOLDER) {
                                int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
                                // These two values rate white and black text against the background.
                                float contrastWhite = (float) ColorUtils.calculateContrast(Color.WHITE, opaqueColor);
                                float contrastBlack = (float) ColorUtils.calculateContrast(Color.BLACK, opaqueColor);
                                SettingData.setFolderIconLabelColor(((Folder) clickListener.target).getContext(),
                                        !(contrastWhite > contrastBlack) ? Color.BLACK : previewColor);
                            }
                        }
                        return true;
                    }
                case 1:
                    {
                        CharSequence style = (CharSequence) newValue;
                        // The style name picks a preview colour. "Default" and "Dark" share one.
                        // "Light" and "Dark" also set the label colour preference to black or
                        // white. "Transparent" and "Blur wallpaper" set only the preview. Any
                        // other name opens a custom colour picker.
                        boolean isDefault = TextUtils.equals("Default", style);
                        ABCDrawerPrefActivity activity = (ABCDrawerPrefActivity) outer;
                        if (!isDefault) {
                            if (TextUtils.equals("Light", style)) {
                                ABCDrawerPrefActivity.getLabelColorPreference(activity).setColor(Color.BLACK);
                                previewColor = -855310;
                            } else if (!TextUtils.equals("Dark", style)) {
                                if (TextUtils.equals("Transparent", style)) {
                                    previewColor = 16777215;
                                } else if (TextUtils.equals("Blur wallpaper", style)) {
                                    previewColor = Color.BLACK;
                                } else {
                                    // The custom picker starts from the stored custom drawer
                                    // colour; its changes go to CustomColorChangeListener mode 1,
                                    // built with this dispatcher.
                                    com.android.colorpicker.ColorPickerPreference colorPicker = new com.android.colorpicker.ColorPickerPreference(activity);
                                    colorPicker.setKey("pref_drawer_bg_color");
                                    colorPicker.showHexField = true;
                                    colorPicker.showAlphaSlider = true;
                                    colorPicker.setColor(SettingData.getDrawerCustomBgColor(activity));
                                    colorPicker.showPicker();
                                    colorPicker.setOnPreferenceChangeListener(new ABCDrawerPrefActivity.CustomColorChangeListener(this, 1));
                                }
                            } else {
                                ABCDrawerPrefActivity.getLabelColorPreference(activity).setColor(Color.WHITE);
                                previewColor = 1610612736;
                            }
                        } else {
                            previewColor = 1610612736;
                        }
                        // Without a preview preference only the label colour changes; the style is
                        // still accepted.
                        if (ABCDrawerPrefActivity.getPreviewPreference(activity) != null) {
                            ABCDrawerPrefActivity.getPreviewPreference(activity).setmPreviewColor(previewColor);
                        }
                        return true;
                    }
                case 2:
                    {
                        // Sort codes come as strings and are parsed; text that is not a number
                        // throws NumberFormatException.
                        int sort = Integer.parseInt((String) newValue);
                        AppsCustomizeTabHost.SortButtonListener tabHostListener = (AppsCustomizeTabHost.SortButtonListener) outer;
                        int appsSort = SettingData.getAppsSort(tabHostListener.host.getContext());
                        AppsCustomizeTabHost host = tabHostListener.host;
                        // Choosing 3 when 3 is already stored sends the customSort broadcast; any
                        // other choice only saves.
                        if (appsSort == sort && sort == 3) {
                            Intent intent = new Intent(host.getContext().getPackageName() + ".customSort");
                            intent.setPackage("com.model.s10.launcher");
                            host.getContext().sendBroadcast(intent);
                        }
                        // The save comes after the comparison above, so that comparison saw the
                        // old sort.
                        SettingData.setAppsSort(host.getContext(), sort);
                        // Colour sort is enabled only for sort 5, with a launcher model other than
                        // the two plugin models, in the "N Style" drawer.
                        if (sort == 5 && !SettingData.getLauncherModel(host.getContext())
                                .equals("com.model.s10.launcher.s10.plugin")
                                && !SettingData.getLauncherModel(host.getContext())
                                .equals("com.model.s10.launcher.os.plugin")
                                && "N Style".equals(SettingData.getDrawerOrientation(AppsCustomizeTabHost.getHostContext(host)))) {
                            AppsCustomizeTabHost.setColorSortEnabled(host, true);
                        } else {
                            AppsCustomizeTabHost.setColorSortEnabled(host, false);
                        }
                        ImageView mColorSortView = host.mColorSortView;
                        if (mColorSortView != null) {
                            // The filter is cleared first so a theme tint from earlier doesn't
                            // stay on the selected icon; only the unselected icon gets the theme
                            // colour again.
                            mColorSortView.clearColorFilter();
                            ImageView colorSortView = host.mColorSortView;
                            if (sort == 5) {
                                colorSortView.setImageResource(R.drawable.ic_color_sort_select);
                            } else {
                                colorSortView.setImageResource(R.drawable.ic_color_sort_unselect);
                                Themes.updateViewThemeColor(AppsCustomizeTabHost.getHostContext(host), host.mColorSortView);
                            }
                        }
                        if (host.mNavBar != null && AppsCustomizeTabHost.getInsetView(host) != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) host.mNavBar.getLayoutParams();
                            DisplayMetrics displayMetrics = host.getContext().getResources().getDisplayMetrics();
                            // The inset is the nav bar's height plus the 50 dp, or 0, passed to
                            // DynamicGrid.pxFromDp; the extra only applies for sort 5 in "N
                            // Style".
                            int pxFromDp = DynamicGrid.pxFromDp(sort == 5
                                    && SettingData.getDrawerOrientation(host.getContext()).equals("N Style") ? 50.0F : 0.0F,
                                    displayMetrics);
                            AppsCustomizeTabHost.getInsetView(host).setInsert(layoutParams.height + pxFromDp);
                        }
                        return true;
                    }
                default:
                    {
                        Context context = (Context) outer;
                        // Accepted when AppUtil reports the feature unlocked. Otherwise it is
                        // accepted only when ShapeStringEncoder does not report it locked, so a
                        // locked feature keeps its old value.
                        return !AppUtil.isFeatureUnlock(context) ? !ShapeStringEncoder.isFeatureLocked((Activity) context) : allowed;
                    }
            }
        }
    }

    /**
     * Runs the folder menu's actions, and also closes the folder when its alarm fires.
     */
    static final class MenuListener implements OnAlarmListener, OnDropDownListener {
        final Folder folder;

        public MenuListener(Folder folder) {
            this.folder = folder;
        }

        @Override
        public void onAlarm() {
            folder.completeDragExit();
        }

        @Override
        public void onDropDownItemClick(DropDownItem dropDownItem) {
            int id = dropDownItem.id;
            // Id 0 adds apps, 1 sorts and 2 picks a colour; any other id does nothing.
            if (id != 0) {
                if (id != 1) {
                    // Unlike the header button, the picker here starts from the stored colour as
                    // is.
                    if (id == 2 && !ShapeStringEncoder.isFeatureLocked((Activity) folder.mLauncher)) {
                        ColorPickerPreference colorPickerPreference = new ColorPickerPreference(folder.getContext());
                        colorPickerPreference.setKey("pref_folder_background_color");
                        colorPickerPreference.showHexField = true;
                        colorPickerPreference.showAlphaSlider = true;
                        colorPickerPreference.showAdvancedButton = true;
                        colorPickerPreference.setColor(SettingData.getFolderBackgroundColor(folder.getContext()));
                        colorPickerPreference.showPicker();
                        // MenuPreferenceChangeDispatcher mode 0 casts its target to MenuListener,
                        // so it must get this listener.
                        colorPickerPreference.setOnPreferenceChangeListener(new MenuPreferenceChangeDispatcher(this, 0));
                    }
                } else {
                    Set<String> sort_folders = SettingData.getFolderSortSet(folder.getContext());
                    // The folder id is added to the saved set, written only when it is new, so the
                    // folder is sorted again each time it is built.
                    if (!sort_folders.contains("" + folder.mInfo.id)) {
                        sort_folders.add("" + folder.mInfo.id);
                        SettingData.setFolderSortSet(folder.getContext(), sort_folders);
                    }
                    Folder.sortItems(folder, folder.mInfo.contents);
                    CellLayout mContent = folder.mContent;
                    if (mContent != null) {
                        // The placement is marked dirty and the cell state reverted before the
                        // rebuild, so the grid doesn't keep the old cell positions.
                        mContent.setItemPlacementDirty(true);
                        folder.mContent.revertState();
                        folder.mItemsInvalidated = true;
                    }
                    // Rebuilds the views in the new order; sortItems alone would leave the old
                    // grid showing.
                    Folder.updateContentLayout(folder);
                    if (folder.isOSAppLibraryFolder) {
                        UpdateAppLibraryFolderListener listener = folder.updateAppLibraryFolderListener;
                        if (listener != null) {
                            // The order is read after the rebuild, so the listener gets the new
                            // views in their sorted order.
                            ArrayList<View> items = folder.getItemsInReadingOrder();
                            ((OSAppLibraryOuterFolder) listener).updateAppLibraryFolder(items);
                        }
                    }
                    // After the rebuild the scroll is aligned back to the top of its page of rows.
                    Folder.scrollToCurrentPage(folder);
                }
            } else if (!ShapeStringEncoder.isEditLocked((Activity) folder.mLauncher)) {
                // With the desktop locked and isUnlockOver5Minute true, the lock dialog shows
                // instead and no apps are added.
                if (SettingData.getDesktopLockDesktop(folder.getContext()) && UIUtil.isUnlockOver5Minute()) {
                    UIUtil.showDesktopLockDialog(folder.getContext(), ((Launcher) folder.mLauncher).isAlreadyOpenLockDialog);
                    return;
                }
                ((Launcher) folder.mLauncher).requestAddAppsToFolder(folder.mInfo);
            }
        }
    }

    /**
     * Preference listener for colour and drawer-layout choices. Modes cast target as: 0
     * MenuListener, 1 AppsCustomizeTabHost.ColorButtonListener, any other value
     * AppsCustomizeTabHost.
     */
    static final class MenuPreferenceChangeDispatcher implements Preference.OnPreferenceChangeListener {
        // Selects which of the shared listener behaviours runs.
        public final int mode;
        final Object target;

        public MenuPreferenceChangeDispatcher(Object target, int mode) {
            this.mode = mode;
            this.target = target;
        }

        @Override
        public final boolean onPreferenceChange(Preference preference, Object newValue) {
            Object outer = target;
            switch (mode) {
                case 0:
                    {
                        MenuListener dropDownListener = (MenuListener) outer;
                        int folderBackgroundColor = SettingData.getFolderBackgroundColor(dropDownListener.folder.getContext());
                        Integer color = (Integer) newValue;
                        if (folderBackgroundColor != color.intValue()) {
                            SettingData.setFolderBackgroundColor(dropDownListener.folder.getContext(), color);
                            SettingData.setFolderPreviewBackgroundColor(dropDownListener.folder.getContext(), color);
                            if (!Folder.IS_S10_FOLDER && !Folder.IS_IOS_FOLDER) {
                                // Alpha is forced to 255 so contrast is judged on the opaque colour;
                                // A tie picks black.
                                int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
                                float contrastWhite = (float) ColorUtils.calculateContrast(Color.WHITE, opaqueColor);
                                float contrastBlack = (float) ColorUtils.calculateContrast(Color.BLACK, opaqueColor);
                                // White is chosen only when its contrast is strictly higher.
                                SettingData.setFolderIconLabelColor(dropDownListener.folder.getContext(),
                                        !(contrastWhite > contrastBlack) ? Color.BLACK : Color.WHITE);
                                DebugUtil.record(newValue);
                            }
                        }
                        return true;
                    }
                case 1:
                    {
                        AppsCustomizeTabHost.ColorButtonListener tabHostListener = (AppsCustomizeTabHost.ColorButtonListener) outer;
                        int drawerBgColor = SettingData.getDrawerBgColor(AppsCustomizeTabHost.getHostContext(tabHostListener.host));
                        Integer color = (Integer) newValue;
                        // It writes when the colour differs from the stored drawer colour, or when
                        // the style before was not "Custom". So picking the same colour right
                        // after switching to Custom still applies it.
                        if (drawerBgColor != color.intValue() || !TextUtils.equals("Custom", tabHostListener.styleBefore)) {
                            SettingData.setDrawerIconBgColor(AppsCustomizeTabHost.getHostContext(tabHostListener.host), color);
                            // The background refresh waits 200 ms on a Handler of the current
                            // thread, in Hotseat.BackgroundRefreshTask mode 2, which is given this
                            // dispatcher.
                            new Handler().postDelayed(new Hotseat.BackgroundRefreshTask(this, 2), 200L);
                        }
                        return true;
                    }
                default:
                    {
                        boolean isNStyle = newValue.equals("N Style");
                        AppsCustomizeTabHost host = (AppsCustomizeTabHost) outer;
                        // Colour sort turns on only for "N Style" with sort 5 and a launcher model
                        // other than the two plugin models; otherwise it is turned off.
                        if (isNStyle && SettingData.getAppsSort(host.getContext()) == 5
                                && !SettingData.getLauncherModel(host.getContext())
                                .equals("com.model.s10.launcher.s10.plugin")
                                && !SettingData.getLauncherModel(host.getContext())
                                .equals("com.model.s10.launcher.os.plugin")) {
                            AppsCustomizeTabHost.setColorSortEnabled(host, true);
                        } else {
                            AppsCustomizeTabHost.setColorSortEnabled(host, false);
                        }
                        // Color sort only works with the N Style and Horizontal layouts.
                        if (host.mColorSortView != null && SettingData.getAppsSort(host.getContext()) == 5
                                && !newValue.equals("N Style") && !newValue.equals("Horizontal")) {
                            host.mColorSortView.setImageResource(R.drawable.ic_color_sort_unselect);
                            // The sort falls back to 0, so a layout that can't colour-sort doesn't
                            // keep sort 5. This check runs before the new layout is saved.
                            SettingData.setAppsSort(host.getContext(), 0);
                        }
                        SettingData.setDrawerOrientation(host.getContext(), (String) newValue);
                        if (host.mNavBar != null && AppsCustomizeTabHost.getInsetView(host) != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) host.mNavBar.getLayoutParams();
                            DisplayMetrics displayMetrics = host.getContext().getResources().getDisplayMetrics();
                            // The sort is read again here, so a sort just reset to 0 gets no extra
                            // 50 dp.
                            int pxFromDp = DynamicGrid.pxFromDp(SettingData.getAppsSort(host.getContext()) == 5
                                    && newValue.equals("N Style") ? 50.0F : 0.0F, displayMetrics);
                            AppsCustomizeTabHost.getInsetView(host).setInsert(layoutParams.height + pxFromDp);
                        }
                        // The layout change is applied first and the sort second, so the sort
                        // works on the new layout.
                        host.mAppsCustomizePane.refreshAppsViewAfterChangeOrientation();
                        host.mAppsCustomizePane.refreshAppsViewAfterChangeSort();
                        return true;
                    }
            }
        }
    }

    /**
     * Mode 0 finishes opening. Any other mode finishes closing, but only mode 1 adds the hardware
     * layer when the animation starts.
     */
    static final class OpenCloseListener extends AnimatorListenerAdapter {
        // Selects which of the shared animation behaviours runs.
        public final int mode;
        final Folder folder;

        public OpenCloseListener(Folder folder, int mode) {
            super();
            this.mode = mode;
            this.folder = folder;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            switch (mode) {
                case 0:
                    {
                        super.onAnimationEnd(animation);
                        View view = folder;
                        // Snaps to full alpha and size only when the animation ended short of
                        // them.
                        if (view.getAlpha() < 1.0F) {
                            view.setAlpha(1.0F);
                            view.setScaleX(1.0F);
                            view.setScaleY(1.0F);
                        }
                        return;
                    }
                default:
                    {
                        // Releases the hardware layer set when mode 1 starts.
                        folder.setLayerType(View.LAYER_TYPE_NONE, null);
                        folder.mFolderIcon.setVisibility(View.VISIBLE);
                        // The deferred action is posted, so it runs after this end callback
                        // returns; with no drag layer it is skipped.
                        if (folder.mLauncher.getDragLayer() != null) {
                            folder.mLauncher.getDragLayer().post(new DeferredActionRunnable(this, 0));
                        }
                        return;
                    }
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            switch (mode) {
                case 1:
                    // Kept for the length of the animation.
                    folder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    return;
                default:
                    super.onAnimationStart(animation);
                    return;
            }
        }
    }

    /** Told the new order of an App Library folder's items after the folder is sorted. */
    public interface UpdateAppLibraryFolderListener {
        void updateAppLibraryFolder(ArrayList<View> items);
    }
}
