package com.model.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.widget.DropDownItem;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import com.model.s.launcher.ActionRunnable;

/**
 * An open folder: its name over a grid of its items, shown above a dim overlay on the drag layer.
 */
public class Folder extends LinearLayout {

    /** The folder styles whose label colour stays as stored when the background colour changes. */
    public static boolean IS_S10_FOLDER = Utilities.IS_S10_LAUNCHER;
    public static boolean IS_IOS_FOLDER;

    public Launcher mLauncher;
    public FolderInfo mInfo;
    public FolderIcon mFolderIcon;
    public TextView mFolderName;
    public CellLayout mContent;
    /** Set when the items moved, so that getItemsInReadingOrder reads them again. */
    public boolean mItemsInvalidated = true;
    public boolean isOSAppLibraryFolder;
    public Folder$updateAppLibraryFolderListener updateAppLibraryFolderListener;
    private final ScrollView mScroll;
    private final ArrayList<View> mItemsInReadingOrder = new ArrayList<>();
    private FrameLayout mOverlay;

    public Folder(Launcher launcher, FolderIcon folderIcon) {
        super(launcher);
        mLauncher = launcher;
        mFolderIcon = folderIcon;
        mInfo = folderIcon.mInfo;
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 4;
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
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
        color.setOnClickListener(new Folder$3(this, 0));
        header.addView(color);
        Button menu = new Button(launcher);
        menu.setText(R.string.folder_menu);
        menu.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(launcher, v);
            int[] items = {R.string.folder_add_apps, R.string.folder_sort, R.string.folder_color};
            for (int i = 0; i < items.length; i++) {
                popup.getMenu().add(0, i, i, items[i]);
            }
            popup.setOnMenuItemClickListener(item -> {
                new Folder$5(this).onDropDownItemClick(new DropDownItem(item.getItemId(), item.getTitle()));
                return true;
            });
            popup.show();
        });
        header.addView(menu);
        addView(header);
        mContent = new CellLayout(launcher);
        mScroll = new ScrollView(launcher);
        mScroll.addView(mContent);
        addView(mScroll);
        if (SettingData.getFolderSortSet(launcher).contains("" + mInfo.id)) {
            sortItems(this, mInfo.contents);
        }
        updateContentLayout(this);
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
        int rows = Math.max(1, (items.size() + columns - 1) / columns);
        int cell = folder.getPaddingLeft() * 6;
        folder.mContent.removeAllItemViews();
        folder.mContent.setGridSize(columns, rows);
        for (int i = 0; i < items.size(); i++) {
            ShortcutInfo item = items.get(i);
            BubbleTextView icon = new BubbleTextView(launcher);
            icon.setTextColor(SettingData.getFolderIconLabelColor(launcher));
            icon.applyFromShortcutInfo(item, Launcher.getIconCache(launcher));
            icon.setBadgeCount(launcher.getBadgeCount(item));
            icon.setOnClickListener(launcher);
            folder.mContent.addViewToCellLayout(icon, -1, (int) item.id, new CellLayout.LayoutParams(i % columns, i / columns, 1, 1), true);
        }
        folder.mContent.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, rows * cell));
        folder.mScroll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Math.min(rows, SettingData.getMaxFolderGridRow(launcher)) * cell));
        folder.mItemsInvalidated = true;
    }

    /** Sorts the items by name. */
    public static void sortItems(Folder folder, ArrayList<ShortcutInfo> contents) {
        contents.sort(LauncherModel.getAppNameComparator());
        folder.mItemsInvalidated = true;
    }

    /** Scrolls back to the start of the page of rows that shows. */
    public static void scrollToCurrentPage(Folder folder) {
        int page = folder.mScroll.getHeight();
        if (page > 0) {
            folder.mScroll.scrollTo(0, folder.mScroll.getScrollY() / page * page);
        }
    }

    /** The item views row by row. */
    public ArrayList<View> getItemsInReadingOrder() {
        if (mItemsInvalidated) {
            mItemsInReadingOrder.clear();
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
        return mItemsInReadingOrder;
    }

    /** A drag left the folder: it closes. */
    public void completeDragExit() {
        mLauncher.closeFolder();
    }

    /** The dim layer that holds the open folder; tapping it closes the folder. */
    public static View getOverlayView(Folder folder) {
        return folder.mOverlay;
    }

    void open() {
        mOverlay = new FrameLayout(getContext());
        mOverlay.setBackgroundColor(Color.argb(100, 0, 0, 0));
        mOverlay.setOnClickListener(v -> mLauncher.closeFolder());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.leftMargin = lp.rightMargin = getPaddingLeft() * 2;
        mOverlay.addView(this, lp);
        mLauncher.getDragLayer().addView(mOverlay);
        mFolderIcon.setVisibility(INVISIBLE);
        setAlpha(0f);
        setScaleX(0.8f);
        setScaleY(0.8f);
        mContent.setLayerType(LAYER_TYPE_HARDWARE, null);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).setListener(new Folder$6(this, 0))
                .withEndAction(new ActionRunnable(this, 0));
    }

    void close() {
        animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(200).setListener(new Folder$6(this, 1));
    }
}
