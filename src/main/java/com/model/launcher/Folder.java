package com.model.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.s.launcher.ActionRunnable;

/**
 * An open folder: its name over a grid of its items, shown above a dim overlay on the drag layer.
 */
public class Folder extends LinearLayout {

    public Launcher mLauncher;
    public FolderInfo mInfo;
    public FolderIcon mFolderIcon;
    public TextView mFolderName;
    public CellLayout mContent;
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
        background.setColor(Color.argb(230, 240, 240, 240));
        background.setCornerRadius(padding);
        setBackground(background);
        mFolderName = new TextView(launcher);
        mFolderName.setTextColor(Color.BLACK);
        mFolderName.setTextSize(18);
        mFolderName.setGravity(Gravity.CENTER);
        mFolderName.setText(mInfo.title);
        addView(mFolderName);
        mContent = new CellLayout(launcher);
        int rows = Math.max(1, (mInfo.contents.size() + 2) / 3);
        mContent.setGridSize(3, rows);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, rows * padding * 6));
        for (int i = 0; i < mInfo.contents.size(); i++) {
            ShortcutInfo item = mInfo.contents.get(i);
            BubbleTextView icon = new BubbleTextView(launcher);
            icon.setTextColor(Color.BLACK);
            icon.applyFromShortcutInfo(item, Launcher.getIconCache(launcher));
            icon.setBadgeCount(launcher.getBadgeCount(item));
            icon.setOnClickListener(launcher);
            mContent.addViewToCellLayout(icon, -1, (int) item.id, new CellLayout.LayoutParams(i % 3, i / 3, 1, 1), true);
        }
        folderIcon.mFolder = this;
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
