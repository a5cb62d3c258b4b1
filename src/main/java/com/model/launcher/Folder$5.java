package com.model.launcher;

import android.app.Activity;
import android.preference.CheckBoxPreference;
import android.view.View;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.UIUtil;
import com.model.s.launcher.widget.DropDownItem;
import com.model.s.launcher.widget.OnDropDownListener;

import java.util.ArrayList;
import java.util.Set;

import encoder.ShapeStringEncoder;

final class Folder$5 implements OnAlarmListener, OnDropDownListener {
    final Folder this$0;

    public Folder$5(Folder folder) {
        this$0 = folder;
    }

    @Override
    public void onAlarm() {
        this$0.completeDragExit();
    }

    @Override
    public void onDropDownItemClick(DropDownItem dropDownItem) {
        int id = dropDownItem.id;
        Folder folder = this$0;
        // Item ids: 0 adds apps, 1 sorts the folder, 2 opens the background colour picker.
        if (id != 0) {
            if (id != 1) {
                if (id == 2 && !ShapeStringEncoder.isFeatureLocked((Activity) folder.mLauncher)) {
                    ColorPickerPreference colorPickerPreference = new ColorPickerPreference(folder.getContext());
                    colorPickerPreference.setKey("pref_folder_background_color");
                    colorPickerPreference.f = true;
                    colorPickerPreference.e = true;
                    colorPickerPreference.g = true;
                    // Unlike the click path, the picker starts from the stored colour with its own
                    // alpha.
                    colorPickerPreference.d(SettingData.getFolderBackgroundColor(folder.getContext()));
                    colorPickerPreference.f();
                    colorPickerPreference.setOnPreferenceChangeListener(new Folder$5$1(this, 0));
                }
            } else {
                Set<String> sort_folders = SettingData.getFolderSortSet(folder.getContext());
                // Folder ids are stored as strings, and the set is written back only when this id
                // is new.
                if (!sort_folders.contains("" + folder.mInfo.id)) {
                    sort_folders.add("" + folder.mInfo.id);
                    SettingData.setFolderSortSet(folder.getContext(), sort_folders);
                }
                Folder.sortItems(folder, folder.mInfo.contents);
                CellLayout mContent = folder.mContent;
                // Placement is marked dirty and the item list invalidated only when content
                // exists; layout is updated either way.
                if (mContent != null) {
                    mContent.setItemPlacementDirty(true);
                    folder.mContent.revertState();
                    folder.mItemsInvalidated = true;
                }
                Folder.updateContentLayout(folder);
                if (folder.isOSAppLibraryFolder) {
                    Folder$updateAppLibraryFolderListener listener = folder.updateAppLibraryFolderListener;
                    if (listener != null) {
                        // App library folders push their reordered items to the listener in
                        // reading order.
                        ArrayList<View> items = folder.getItemsInReadingOrder();
                        ((OSAppLibraryOuterFolder) listener).updateAppLibraryFolder(items);
                    }
                }
                Folder.scrollToCurrentPage(folder);
            }
        } else if (!ShapeStringEncoder.isEditLocked((Activity) folder.mLauncher)) {
            // With desktop lock on and more than five minutes since unlock, only the lock dialog
            // is shown and no apps are added.
            if (SettingData.getDesktopLockDesktop(folder.getContext()) && UIUtil.isUnlockOver5Minute()) {
                UIUtil.showDesktopLockDialog(folder.getContext(), ((Launcher) folder.mLauncher).isAlreadyOpenLockDialog);
                folder.getContext();
                CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                return;
            }
            folder.getContext();
            CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
            ((Launcher) folder.mLauncher).requestAddAppsToFolder(folder.mInfo);
        }
    }
}
