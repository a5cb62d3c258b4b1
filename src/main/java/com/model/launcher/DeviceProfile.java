package com.model.launcher;

import android.content.Context;

import com.model.s.launcher.setting.data.SettingData;

/**
 * The desktop grid and the dock size, from the launcher's settings.
 */
public class DeviceProfile {

    public final int numColumns;
    public final int numRows;
    public final int numHotseatIcons;
    /** The folder grid: the rows that show before the rest scrolls, and the columns. */
    public int folderNumRows;
    public int folderNumColumns;

    public DeviceProfile(Context context) {
        numColumns = SettingData.getDesktopGridColumn(context);
        numRows = SettingData.getDesktopGridRow(context);
        numHotseatIcons = numColumns;
        folderNumRows = SettingData.getMaxFolderGridRow(context);
        folderNumColumns = SettingData.getMaxFolderGridColumn(context);
    }
}
