package com.model.launcher;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.model.s.launcher.databinding.FolderExpandLayoutBindingImpl;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.util.ArrayList;

/**
 * A folder shown expanded on the desktop: a tile of its first icons over its name. A tap on the
 * tile opens the folder; the super-folder settings give the tile's columns, its colour and
 * whether the name shows.
 */
public class FolderExpandLayout extends FrameLayout {

    final FolderIcon mFolderIcon;
    private final FolderExpandLayoutBindingImpl mBinding;
    private final Rect mIconRect = new Rect();

    public FolderExpandLayout(Launcher launcher, FolderIcon icon) {
        super(launcher);
        mFolderIcon = icon;
        setTag(icon.mInfo);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(launcher), R.layout.folder_expand_layout, this, true);
        mBinding.folderExpandTitle.setText(icon.mInfo.title);
        mBinding.folderExpandPreview.setOnClickListener(new FolderExpandClickListener(this, icon));
        mBinding.folderExpandPreview.setOnLongClickListener(v -> launcher.onLongClick(this));
        setWillNotDraw(false);
        applySettings();
    }

    public static void onFolderIconClick(FolderExpandLayout layout, FolderIcon icon) {
        ((Launcher) layout.getContext()).openFolder(icon);
    }

    void applySettings() {
        GradientDrawable plate = new GradientDrawable();
        plate.setColor(SettingData.getSuperFolderBackgroundColor(getContext()));
        plate.setCornerRadius(getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 4f);
        mBinding.folderExpandPreview.setBackground(plate);
        mBinding.folderExpandTitle.setVisibility(SettingData.getSuperFolderShowTitle(getContext()) ? VISIBLE : GONE);
    }

    /** Back from the settings, the tile shows what they say now. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            applySettings();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = SettingData.getSuperFolderColumns(getContext());
        ArrayList<ShortcutInfo> items = mFolderIcon.mInfo.contents;
        FolderIcon.drawIcons(canvas, mBinding.folderExpandPreview, items.subList(0, Math.min(items.size(), columns * columns)), columns, 0, mIconRect);
    }
}
