package com.model.launcher;

import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import logging.AdErrorLogger;

final class Folder$5$1 implements Preference.OnPreferenceChangeListener {
    // Selects which of the shared listener behaviours runs.
    public final int mode;
    final Object this$1;

    public Folder$5$1(Object outer, int mode) {
        this.mode = mode;
        this$1 = outer;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Object outer = this$1;
        switch (mode) {
            case 0:
                {
                    Folder$5 dropDownListener = (Folder$5) outer;
                    int folderBackgroundColor = SettingData.getFolderBackgroundColor(dropDownListener.this$0.getContext());
                    Integer color = (Integer) newValue;
                    // An unchanged colour writes nothing.
                    if (folderBackgroundColor != color.intValue()) {
                        SettingData.setFolderBackgroundColor(dropDownListener.this$0.getContext(), color);
                        SettingData.setFolderPreviewBackgroundColor(dropDownListener.this$0.getContext(), color);
                        if (!Folder.IS_S10_FOLDER && !Folder.IS_IOS_FOLDER) {
                            // Alpha is forced to 255 so contrast is judged on the opaque colour;
                            // -1 is white and -16777216 black, and a tie picks black.
                            int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
                            float contrastWhite = (float) ColorUtils.calculateContrast(-1, opaqueColor);
                            float contrastBlack = (float) ColorUtils.calculateContrast(-16777216, opaqueColor);
                            SettingData.setFolderIconLabelColor(dropDownListener.this$0.getContext(),
                                    !(contrastWhite > contrastBlack) ? -16777216 : -1);
                            AdErrorLogger.record(newValue);
                        }
                    }
                    return true;
                }
            case 1:
                {
                    AppsCustomizeTabHost$10 tabHostListener = (AppsCustomizeTabHost$10) outer;
                    int drawerBgColor = SettingData.getDrawerBgColor(AppsCustomizeTabHost.getHostContext(tabHostListener.this$0));
                    Integer color = (Integer) newValue;
                    // The colour is also written when it is unchanged if the style before was not
                    // "Custom", so switching to Custom with the same colour still applies it.
                    if (drawerBgColor != color.intValue() || !TextUtils.equals("Custom", tabHostListener.val$styleBefore)) {
                        SettingData.setDrawerIconBgColor(AppsCustomizeTabHost.getHostContext(tabHostListener.this$0), color);
                        // The follow-up runs 200 ms later on a Handler bound to the current
                        // thread's looper.
                        new Handler().postDelayed(new Hotseat$1(this, 2), 200L);
                    }
                    return true;
                }
            default:
                {
                    boolean isNStyle = newValue.equals("N Style");
                    AppsCustomizeTabHost host = (AppsCustomizeTabHost) outer;
                    // Colour sort is enabled only for N Style with sort 5 and neither plugin
                    // launcher model.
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
                        // Sort 5 is reset to 0 for any orientation other than N Style or
                        // Horizontal.
                        SettingData.setAppsSort(host.getContext(), 0);
                    }
                    CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                    // The new orientation is stored before the refreshes below, which read the
                    // setting rather than newValue.
                    SettingData.setDrawerOrientation(host.getContext(), (String) newValue);
                    if (host.mNavBar != null && AppsCustomizeTabHost.getInsetView(host) != null) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) host.mNavBar.getLayoutParams();
                        DisplayMetrics displayMetrics = host.getContext().getResources().getDisplayMetrics();
                        // Extra 50 dp inset only for sort 5 with N Style; otherwise the inset
                        // equals the nav bar height.
                        int pxFromDp = DynamicGrid.pxFromDp(SettingData.getAppsSort(host.getContext()) == 5
                                && newValue.equals("N Style") ? 50.0F : 0.0F, displayMetrics);
                        AppsCustomizeTabHost.getInsetView(host).setInsert(layoutParams.height + pxFromDp);
                    }
                    host.mAppsCustomizePane.refreshAppsViewAfterChangeOrientation();
                    host.mAppsCustomizePane.refreshAppsViewAfterChangeSort();
                    return true;
                }
        }
    }
}
