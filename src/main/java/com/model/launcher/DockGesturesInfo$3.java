package com.model.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.s.launcher.setting.data.SettingData;

import java.util.ArrayList;

/**
 * kind 0 is confirm for the dock gesture dialog: owner is a DockGesturesInfo and data holds the
 * parsed String[] or null. Any other kind sets the folder grid: owner is a LauncherSetting and
 * data is an Activity.
 */
final class DockGesturesInfo$3 implements DialogInterface.OnClickListener {
    final Object owner;
    final Object data;
    public final int kind;

    public DockGesturesInfo$3(final int kind, final Object owner, final Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    /**
     * Appends this item's up group ("3") and down group ("4") after what sb already holds, and
     * saves the result as the whole setting. Example for id 12:
     * "...12::3::6::app::intent::12::4::0::null_string::intent::".
     */
    private void saveSetPrf(final StringBuffer sb) {
        final DockGesturesInfo mInfo = (DockGesturesInfo) this.owner;
        final DockGesturesInfo dockGesturesInfo = mInfo;
        int n = 1;
        // This only raises the flag; confirm clears it first when other items' groups are stored,
        // so it stays raised only while some item has an action.
        if (dockGesturesInfo.upSpinnerSwitch != 0 || mInfo.downSpinnerSwitch != 0) {
            Launcher.isGuesturesDock = true;
        }
        if (Launcher.isGuesturesDock) {
            n = 1;
            SettingData.setDockIsGuesturesDock(DockGesturesInfo.getLauncher(mInfo), n != 0);
        } else {
            n = 0;
            SettingData.setDockIsGuesturesDock(DockGesturesInfo.getLauncher(mInfo), n != 0);
        }
        sb.append(DockGesturesInfo.getItemInfo(mInfo).id);
        sb.append("::");
        sb.append(3);
        sb.append("::");
        sb.append(mInfo.upSpinnerSwitch);
        sb.append("::");
        sb.append(mInfo.upLauncherApp);
        sb.append("::");
        sb.append(mInfo.upShortcutIntent);
        sb.append("::");
        sb.append(DockGesturesInfo.getItemInfo(mInfo).id);
        sb.append("::");
        sb.append(4);
        sb.append("::");
        sb.append(mInfo.downSpinnerSwitch);
        sb.append("::");
        sb.append(mInfo.downLauncherApp);
        sb.append("::");
        sb.append(mInfo.downShortcutIntent);
        sb.append("::");
        final String string = sb.toString();
        SettingData.setDockAppUpAndDown(DockGesturesInfo.getLauncher(mInfo), string);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            default: {
                int intValue;
                // Item 1 gives 4 rows and item 2 gives 5 rows. Any other item gives 3 rows.
                // Columns are always 3, so the summary reads e.g. "4 x 3".
                if (i == 1) {
                    intValue = 4;
                } else if (i == 2) {
                    intValue = 5;
                } else {
                    intValue = 3;
                }
                final LauncherSetting launcherSetting = (LauncherSetting) this.owner;
                LauncherSetting.getProfile(launcherSetting).folderNumRows = intValue;
                LauncherSetting.getProfile(launcherSetting).folderNumColumns = 3;
                final Activity activity = (Activity) this.data;
                final int n = 3;
                SettingData.setMaxFolderGridRow(activity, intValue);
                SettingData.setMaxFolderGridColumn(activity, n);
                LauncherSetting.getFolderGridPreference(launcherSetting).setSummary((CharSequence) (LauncherSetting.getProfile(launcherSetting).folderNumRows + " x " + LauncherSetting.getProfile(launcherSetting).folderNumColumns));
                dialogInterface.dismiss();
                break;
            }

            case 0: {
                final DockGesturesInfo mInfo = (DockGesturesInfo) this.owner;
                final ItemInfo itemInfo = DockGesturesInfo.getItemInfo(mInfo);
                final String[] array = (String[]) this.data;
                if (array != null) {
                    final ArrayList<String> list = new ArrayList<String>();
                    final String string = itemInfo.id + "";
                    // Records the offsets of this item's existing groups so they are dropped and
                    // replaced by the fresh ones from saveSetPrf.
                    for (int j = 0; j < array.length; j += 5) {
                        if (array[j].equals(string)) {
                            if (array[j + 1].equals("3")) {
                                list.add(j + "");
                            } else if (array[j + 1].equals("4")) {
                                list.add(j + "");
                            }
                        }
                    }
                    final StringBuffer sb = new StringBuffer();
                    Launcher.isGuesturesDock = false;
                    // Copies every other item's group verbatim and in order.
                    for (int k = 0; k < array.length; k += 5) {
                        Boolean equals = false;
                        for (int l = 0; l < list.size(); ++l) {
                            if (list.get(l).equals(k + "")) {
                                equals = true;
                            }
                        }
                        if (!equals && array.length >= 5) {
                            if (!array[k + 2].equals("0")) {
                                Launcher.isGuesturesDock = true;
                            }
                            sb.append(array[k]);
                            sb.append("::");
                            sb.append(array[k + 1]);
                            sb.append("::");
                            sb.append(array[k + 2]);
                            sb.append("::");
                            sb.append(array[k + 3]);
                            sb.append("::");
                            sb.append(array[k + 4]);
                            sb.append("::");
                        }
                    }
                    this.saveSetPrf(sb);
                } else {
                    // With no stored groups, the saved string holds only this item's two groups.
                    this.saveSetPrf(new StringBuffer());
                }
                final Launcher launcher = DockGesturesInfo.getLauncher(mInfo);
                if (launcher.dockGesturesInfo != null) {
                    launcher.dockGesturesInfo = null;
                }
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
