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

    public DeviceProfile(Context context) {
        numColumns = SettingData.getDesktopGridColumn(context);
        numRows = SettingData.getDesktopGridRow(context);
        numHotseatIcons = numColumns;
    }
}
