package com.model.launcher;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.Collections;

import encoder.ShapeStringEncoder;

final class Folder$3 implements View.OnClickListener {
    // Selects which of the shared click behaviours runs.
    public final int mode;
    final Object this$0;

    public Folder$3(Object outer, int mode) {
        this.mode = mode;
        this$0 = outer;
    }

    @Override
    public final void onClick(View v) {
        Object outer = this$0;
        switch (mode) {
            case 0:
                {
                    Folder folder = (Folder) outer;
                    // Nothing opens while the feature is locked for the launcher activity.
                    if (!ShapeStringEncoder.isFeatureLocked((Activity) folder.mLauncher)) {
                        ColorPickerPreference colorPickerPreference = new ColorPickerPreference(folder.getContext());
                        colorPickerPreference.setKey("pref_folder_background_color");
                        colorPickerPreference.f = true;
                        colorPickerPreference.e = true;
                        colorPickerPreference.g = true;
                        int temp = SettingData.getFolderBackgroundColor(folder.getContext());
                        // The picker starts from the stored RGB at alpha 51 (about 20%); a stored
                        // 0xFF336699 opens as 0x33336699.
                        colorPickerPreference.d(Color.argb(51, Color.red(temp), Color.green(temp), Color.blue(temp)));
                        colorPickerPreference.f();
                        // Mode 0 of Folder$3$1 casts its outer to Folder$3, so this listener must
                        // be created with this object.
                        colorPickerPreference.setOnPreferenceChangeListener(new Folder$3$1(this, 0));
                    }
                    return;
                }
            case 1:
                {
                    DesktopTipsTask launcherListener = (DesktopTipsTask) outer;
                    // The floating view is removed only while it sits inside a
                    // ShortcutAndWidgetContainer; otherwise the click has no effect.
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
                    // Prime users only get a toast; others are sent to the prime features screen.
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
                    if (tag instanceof AppInfo) {
                        MostUsedListAdapter$updataControls mCallback = ((MostUsedListAdapter) outer).mCallback;
                        AppInfo info = (AppInfo) tag;
                        IOSSelectUsedAppsActivity activity = (IOSSelectUsedAppsActivity) mCallback;
                        // remove returns true only if the component was selected, so clicking an
                        // unselected app changes nothing.
                        if (activity.select.remove(info.componentName)) {
                            ArrayList<AppInfo> selectedInfos = activity.selectedInfos;
                            selectedInfos.indexOf(info);
                            ((ArrayList) activity.unselectedInfos).add((Object) info);
                            // The app moves from the selected list to the unselected list, which
                            // is re-sorted by name below.
                            selectedInfos.remove(info);
                            String string = activity.getResources()
                                    .getString(R.string.guide_select_most_used_apps_select);
                            activity.selectAppsNumber.setText(String.format(string,
                                    Integer.valueOf(selectedInfos.size())));
                            TextView selectAppsNumber;
                            int textColor;
                            // The count turns red (-65536) while fewer than the minimum number of
                            // apps are selected.
                            if (selectedInfos.size() < IOSSelectUsedAppsActivity.mMinSelected) {
                                selectAppsNumber = activity.selectAppsNumber;
                                textColor = -65536;
                            } else {
                                selectAppsNumber = activity.selectAppsNumber;
                                textColor = -12409355;
                            }
                            selectAppsNumber.setTextColor(textColor);
                            Collections.sort(activity.unselectedInfos, LauncherModel.getAppNameComparator());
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
                    // The previous page is read before mCurrentPage is overwritten, because
                    // setActiveMarker needs both the new and the old index.
                    int mCurrentPage = PageIndicator.getPagedView(indicator).mCurrentPage;
                    // The clicked marker's position in the marker list is the target page.
                    PageIndicator.getPagedView(indicator).mCurrentPage = PageIndicator.getMarkers(indicator).indexOf(v);
                    indicator.setActiveMarker(PageIndicator.getMarkers(indicator).indexOf(v), mCurrentPage);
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
