package com.model.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.model.s.launcher.util.AppUtil;

/**
 * The launcher's settings screen. Its preference entries come with the settings issue; the home
 * screen opens it and its dialogs and handlers reach it through these members.
 */
public class LauncherSetting extends PreferenceActivity {

    private static LauncherSetting sInstance;
    public static CheckBoxPreference mMissedCallCount;

    ThemePreference mThemePreference;
    Preference pref_common_security_and_privacy;
    DeviceProfile mProfile;
    Preference mFolderGridPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        mProfile = new DeviceProfile(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    public static LauncherSetting getInstance() {
        return sInstance;
    }

    public static void startLauncherSetting(Context context) {
        context.startActivity(new Intent(context, LauncherSetting.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static DeviceProfile getProfile(LauncherSetting setting) {
        return setting.mProfile;
    }

    /** The folder grid entry, whose summary shows the grid as "rows x columns". */
    public static Preference getFolderGridPreference(LauncherSetting setting) {
        return setting.mFolderGridPreference;
    }

    public static boolean isPrimeUser(LauncherSetting setting) {
        return AppUtil.isPrimeUser(setting);
    }

    public static ThemePreference getThemePreference(LauncherSetting setting) {
        return setting.mThemePreference;
    }
}
