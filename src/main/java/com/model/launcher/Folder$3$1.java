package com.model.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import com.android.colorpicker.ColorPickerPreference;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.AppUtil;
import com.model.s.launcher.util.Themes;
import com.model.s10.launcher.R;

import encoder.ShapeStringEncoder;

final class Folder$3$1 implements Preference.OnPreferenceChangeListener {
    // Selects which of the shared listener behaviours runs.
    public final int mode;
    final Object this$1;

    public Folder$3$1(Object outer, int mode) {
        this.mode = mode;
        this$1 = outer;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        int previewColor = -1;
        Object outer = this$1;
        boolean allowed = true;
        switch (mode) {
            case 0:
                {
                    // Outer must be the Folder$3 that built this listener with mode 0; any other
                    // pairing fails this cast.
                    Folder$3 clickListener = (Folder$3) outer;
                    int folderBackgroundColor = SettingData.getFolderBackgroundColor(((Folder) clickListener.this$0).getContext());
                    Integer color = (Integer) newValue;
                    if (folderBackgroundColor != color.intValue()) {
                        SettingData.setFolderBackgroundColor(((Folder) clickListener.this$0).getContext(), color);
                        SettingData.setFolderPreviewBackgroundColor(((Folder) clickListener.this$0).getContext(), color);
                        // Label colour is recomputed only for folder styles other than the S10 and
                        // iOS ones; those two keep their stored label colour.
                        if (!Folder.IS_S10_FOLDER && !Folder.IS_IOS_FOLDER) {
                            // Alpha is forced to 255 so the contrast test compares the colour as
                            // if opaque, whatever transparency the user picked.
                            int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
                            // -1 is the opaque white colour int and -16777216 is opaque black, so
                            // these two values rate white and black text against the background.
                            float contrastWhite = (float) ColorUtils.calculateContrast(-1, opaqueColor);
                            float contrastBlack = (float) ColorUtils.calculateContrast(-16777216, opaqueColor);
                            SettingData.setFolderIconLabelColor(((Folder) clickListener.this$0).getContext(),
                                    !(contrastWhite > contrastBlack) ? -16777216 : previewColor);
                        }
                    }
                    return true;
                }
            case 1:
                {
                    CharSequence style = (CharSequence) newValue;
                    boolean isDefault = TextUtils.equals("Default", style);
                    // In this mode outer is the drawer preference activity, not a listener.
                    ABCDrawerPrefActivity activity = (ABCDrawerPrefActivity) outer;
                    if (!isDefault) {
                        if (TextUtils.equals("Light", style)) {
                            ABCDrawerPrefActivity.getLabelColorPreference(activity).c(-16777216);
                            previewColor = -855310;
                        } else if (!TextUtils.equals("Dark", style)) {
                            if (TextUtils.equals("Transparent", style)) {
                                previewColor = 16777215;
                            } else if (TextUtils.equals("Blur wallpaper", style)) {
                                previewColor = -16777216;
                            } else {
                                // Any style other than the five named ones opens a colour picker
                                // for the custom drawer background, seeded with the stored custom
                                // colour; previewColor then stays -1.
                                ColorPickerPreference colorPicker = new ColorPickerPreference(activity);
                                colorPicker.setKey("pref_drawer_bg_color");
                                colorPicker.f = true;
                                colorPicker.e = true;
                                colorPicker.c(SettingData.getDrawerCustomBgColor(activity));
                                colorPicker.e();
                                colorPicker.setOnPreferenceChangeListener(new ABCDrawerPrefActivity$7(this, 1));
                            }
                        } else {
                            ABCDrawerPrefActivity.getLabelColorPreference(activity).c(-1);
                            previewColor = 1610612736;
                        }
                    } else {
                        previewColor = 1610612736;
                    }
                    // The preview preference can be absent, so the colour is pushed only when it
                    // exists.
                    if (ABCDrawerPrefActivity.getPreviewPreference(activity) != null) {
                        ABCDrawerPrefActivity.getPreviewPreference(activity).setmPreviewColor(previewColor);
                    }
                    return true;
                }
            case 2:
                {
                    int sort = Integer.parseInt((String) newValue);
                    CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                    AppsCustomizeTabHost$3 tabHostListener = (AppsCustomizeTabHost$3) outer;
                    int appsSort = SettingData.getAppsSort(tabHostListener.this$0.getContext());
                    AppsCustomizeTabHost host = tabHostListener.this$0;
                    // Compares against the stored sort before it is overwritten below; re-choosing
                    // sort 3 while it is already active sends a broadcast instead of doing
                    // nothing.
                    if (appsSort == sort && sort == 3) {
                        // Action is the running package name plus ".customSort", delivered only to
                        // the fixed package set on the next line.
                        Intent intent = new Intent(host.getContext().getPackageName() + ".customSort");
                        intent.setPackage("com.model.s10.launcher");
                        host.getContext().sendBroadcast(intent);
                    }
                    SettingData.setAppsSort(host.getContext(), sort);
                    // Sort 5 turns colour sort on only with the N Style drawer and neither plugin
                    // launcher model; every other case turns it off.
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
                        mColorSortView.clearColorFilter();
                        ImageView colorSortView = host.mColorSortView;
                        // The icon shows the selected state only for sort 5; the unselected icon
                        // is re-tinted to the theme.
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
                        // The inset is the nav bar height plus 50 dp only for sort 5 with the N
                        // Style drawer; otherwise the extra is 0 and the inset equals the nav bar
                        // height.
                        int pxFromDp = DynamicGrid.pxFromDp(sort == 5
                                && SettingData.getDrawerOrientation(host.getContext()).equals("N Style") ? 50.0F : 0.0F,
                                displayMetrics);
                        AppsCustomizeTabHost.getInsetView(host).setInsert(layoutParams.height + pxFromDp);
                    }
                    return true;
                }
            default:
                {
                    CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                    Context context = (Context) outer;
                    // When the feature is already unlocked the change is accepted; otherwise it is
                    // accepted only if the lock check reports not locked.
                    return !AppUtil.isFeatureUnlock(context) ? !ShapeStringEncoder.isFeatureLocked((Activity) context) : allowed;
                }
        }
    }
}
