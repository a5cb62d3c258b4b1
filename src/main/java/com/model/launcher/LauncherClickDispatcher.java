/*
 * One click listener class shared by several screens, with mode picking the action and casting the
 * two Object fields to suit. Mode 0 passes a checkbox state to a launcher dialog switch. Mode 1
 * clears a shared flag and closes a popup. Mode 2 forwards a view click to the launcher, and mode
 * 3 records a load failure and kills the process. Mode 4 opens the upgrade dialog, and any other
 * mode adds an app to the most-used selection.
 */
package com.model.launcher;

import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.model.s.launcher.dialog.MaterialDialog;
import com.model.s10.launcher.R;
import com.umeng.analytics.MobclickAgent;

import prefs.PrefsHolder;
import prime.PrimeUpgradeDialog;

final class LauncherClickDispatcher implements View.OnClickListener {
    // Selects which click handler runs
    public final int mode;
    final Object extra;
    final Object target;

    public LauncherClickDispatcher(int mode, Object extra, Object target) {
        this.mode = mode;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Here the second argument is the target and the third the extra, the reverse of the other
     * constructor; the boolean only selects this overload.
     */
    public LauncherClickDispatcher(int mode, Object target, Object extra, boolean targetFirst) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    public final void onClick(View view) {
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (this.mode) {
            case 0:
                Launcher.switchDialog((Launcher) obj2, ((CheckBox) obj).isChecked());
                return;
            case 1:
                ((boolean[]) obj)[0] = false;
                ((PopupWindow) obj2).dismiss();
                return;
            case 2:
                ((DesktopTipsTask) obj2).launcher.onClick((View) obj);
                return;
            case 3:
                Launcher launcher = (Launcher) obj2;
                // The failure flag is written, and the analytics agent told, before the process is
                // killed.
                PrefsHolder.getInstance(launcher).putBoolean(PrefsHolder.getPrefsName(launcher), "load_allApps_fail", true);
                MobclickAgent.onKillProcess(launcher.getApplicationContext());
                Process.killProcess(Process.myPid());
                ((MaterialDialog) obj).dismiss();
                return;
            case 4:
                PrimeUpgradeDialog.show((Context) obj);
                ((MaterialDialog) obj2).dismiss();
                return;
            default:
                MostUsedMoreListAdapter mostUsedMoreListAdapter = (MostUsedMoreListAdapter) obj2;
                // The selection is capped at mMaxSelected; once the cap is reached, clicks do
                // nothing.
                if (MostUsedMoreListAdapter.getSelectInfos(mostUsedMoreListAdapter).size() < IOSSelectUsedAppsActivity.mMaxSelected) {
                    int position = ((MostUsedMoreListAdapter.MoreListViewHolder) obj).getAdapterPosition();
                    // The holder's adapter position can be -1 when it is no longer bound, so it is
                    // checked against the search list.
                    if (position >= 0 && position < MostUsedMoreListAdapter.getSearchInfos(mostUsedMoreListAdapter).size()) {
                        ItemInfo itemInfo = (AppInfo) MostUsedMoreListAdapter.getSearchInfos(mostUsedMoreListAdapter).get(position);
                        IOSSelectUsedAppsActivity iOSSelectUsedAppsActivity = (IOSSelectUsedAppsActivity) mostUsedMoreListAdapter.mCallback;
                        iOSSelectUsedAppsActivity.select.add(itemInfo.componentName);
                        // The index is taken before removal so the removal notice targets the
                        // right row; -1 falls back to a full refresh.
                        int index = iOSSelectUsedAppsActivity.unselectedInfos.indexOf(itemInfo);
                        iOSSelectUsedAppsActivity.unselectedInfos.remove(itemInfo);
                        iOSSelectUsedAppsActivity.selectedInfos.add(itemInfo);
                        iOSSelectUsedAppsActivity.selectedAdapter.notifyDataSetChanged();
                        if (index >= 0) {
                            iOSSelectUsedAppsActivity.unselectedAdapter.notifyItemRemoved(index);
                        } else {
                            iOSSelectUsedAppsActivity.unselectedAdapter.notifyDataSetChanged();
                        }
                        // The count label is rebuilt from the selected list's size after each add.
                        iOSSelectUsedAppsActivity.selectAppsNumber.setText(String.format(iOSSelectUsedAppsActivity.getResources().getString(R.string.guide_select_most_used_apps_select), iOSSelectUsedAppsActivity.selectedInfos.size()));
                        // Red while fewer than the minimum are selected
                        if (iOSSelectUsedAppsActivity.selectedInfos.size() < IOSSelectUsedAppsActivity.mMinSelected) {
                            iOSSelectUsedAppsActivity.selectAppsNumber.setTextColor(Color.RED);
                        } else {
                            iOSSelectUsedAppsActivity.selectAppsNumber.setTextColor(-12409355);
                        }
                    }
                }
                return;
        }
    }
}
