package com.model.launcher;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.UIUtil;
import com.model.s10.launcher.R;

import java.net.URISyntaxException;

/**
 * Builds the swipe-up/swipe-down gesture dialog for a dock or folder item. Until confirm saves
 * them, the chosen actions live in the public fields.
 */
public final class DockGesturesInfo {
    public Button dockSwipeUpSpinner,dockSwipeDownSpinner;
    /**
     * Indexes into pref_guesture_action_entries. 0 is the default, and unknown stored actions also
     * fall back to 0.
     */
    public int upSpinnerSwitch = 0, downSpinnerSwitch = 0;
    public String upLauncherApp = null, downLauncherApp = null;
    public String upShortcutIntent = null, downShortcutIntent = null;
    private final Launcher mLauncher;
    private final ItemInfo mInfo;
    private final LayoutInflater layoutInflater;
    /**
     * When set, the next showDockGesturesDialog keeps the in-memory choices instead of reloading
     * them from settings. Every show clears it again.
     */
    private boolean isRestartDockUporDonw = false;
    private ArrayAdapter<CharSequence> adapter;

    AlertDialog mAlertDialog;

    public DockGesturesInfo(final Launcher launcher, final ItemInfo itemInfo) {
        this.mLauncher = launcher;
        this.mInfo = itemInfo;
        this.layoutInflater = (LayoutInflater) launcher.getSystemService("layout_inflater");
    }

    /**
     * Clears the launcher's reference before dismissing, the same way confirm does.
     */
    public static void cancelDialog(final DockGesturesInfo gesturesInfo, final DialogInterface dialogInterface) {
        final Launcher launcher = gesturesInfo.mLauncher;
        if (launcher.dockGesturesInfo != null) {
            launcher.dockGesturesInfo = null;
        }
        dialogInterface.dismiss();
    }

    public static ItemInfo getItemInfo(final DockGesturesInfo gesturesInfo) {
        return gesturesInfo.mInfo;
    }

    public static Launcher getLauncher(final DockGesturesInfo gesturesInfo) {
        return gesturesInfo.mLauncher;
    }

    /**
     * position indexes the action entries. 6 takes its label from the stored app string, 7 takes
     * it from the shortcut intent, and any other position uses the entry text.
     */
    private CharSequence getUpOrDownText(final int position, final boolean b) {
        String txt = "";
        String appIntent = "";
        if (b) {
            txt = this.upLauncherApp;
            appIntent = this.upShortcutIntent;
        } else {
            txt = this.downLauncherApp;
            appIntent = this.downShortcutIntent;
        }
        if (position == 6) {
            final String[] initStringData = UIUtil.initStringData(txt);
            if (initStringData != null && initStringData.length > 2) {
                // The label is the third field of the parsed app string.
                return initStringData[2];
            }
        } else if (position == 7) {
            String shortcutName = null;
            try {
                // Uses the shortcut's "shortcut_extra_name" extra and falls back to the plain
                // entry text when the extra is absent.
                shortcutName = Intent.parseUri(appIntent, 0).getStringExtra("shortcut_extra_name");
                return shortcutName != null ? shortcutName : this.adapter.getItem(position);
            } catch (URISyntaxException ex) {
                try {
                    return this.adapter.getItem(position);
                } catch (IndexOutOfBoundsException ex2) {}
            }
            return shortcutName;
        }
        return this.adapter.getItem(position);
    }

    public final void setDockSwipeDownSpinner(final int n) {
        if (this.adapter != null) {
            // Unlike the up button, this one gets no fallback when the text is null.
            this.dockSwipeDownSpinner.setText(this.getUpOrDownText(n, false));
        }
    }

    /**
     * Does nothing until the adapter exists, so the adapter must be created before any call.
     */
    public final void setDockSwipeUpSpinner(final int n) {
        if (this.adapter != null) {
            final CharSequence upOrDownText = this.getUpOrDownText(n, true);
            if (upOrDownText != null) {
                this.dockSwipeUpSpinner.setText(upOrDownText);
                return;
            }
            // Falls back to entry 0, which takes the plain adapter path.
            this.setDockSwipeUpSpinner(0);
        }
    }

    /**
     * Makes the next showDockGesturesDialog reuse the current choices instead of the stored ones.
     */
    public final void setRestartDockUporDonw() {
        this.isRestartDockUporDonw = true;
    }

    public final void showDockGesturesDialog() {
        final View inflate = (ViewGroup) this.layoutInflater.inflate(R.layout.dialog_guestures_dock, null);
        final TextView textView = (TextView) inflate.findViewById(R.id.dockSwipeUpText);
        final TextView textView2 = (TextView) inflate.findViewById(R.id.dockSwipeDownText);
        final Launcher mLauncher = this.mLauncher;
        // Night mode swaps in the light variants of the swipe icons.
        if (SettingData.getNightModeEnable(mLauncher)) {
            final Drawable drawable = mLauncher.getResources().getDrawable(R.drawable.destop_guest_ic_swipeup_light);
            final Drawable drawable2 = mLauncher.getResources().getDrawable(R.drawable.destop_guest_ic_swipedown_light);
            textView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable2, (Drawable) null, (Drawable) null);
            textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
        }
        final MaterialAlertDialogBuilder generateMDBuilder = Utilities.generateMDBuilder(mLauncher);
        generateMDBuilder.setView(inflate);
        // The item's own title wins when it is non-empty. Otherwise folders get the folder title
        // and everything else gets the dock title.
        if (this.mInfo instanceof FolderInfo) {
            if (this.mInfo.title == null || this.mInfo.title.equals("")) {
                generateMDBuilder.setTitle(R.string.folder_gestures);
            } else {
                generateMDBuilder.setTitle((CharSequence) this.mInfo.title);
            }
        } else if (this.mInfo.title == null || this.mInfo.title.equals("")) {
            generateMDBuilder.setTitle(R.string.dock_gestures);
        } else {
            generateMDBuilder.setTitle((CharSequence) this.mInfo.title);
        }
        this.dockSwipeUpSpinner = (Button) inflate.findViewById(R.id.dockSwipeUpSpinner);
        this.dockSwipeDownSpinner = (Button) inflate.findViewById(R.id.dockSwipeDownSpinner);
        // Must be set before the setDock*Spinner calls below, which do nothing while the adapter
        // is null.
        this.adapter = ArrayAdapter.createFromResource(mLauncher, R.array.pref_guesture_action_entries, android.R.layout.simple_spinner_item);
        // Stored as groups of five: item id, direction (3 up, 4 down), action, app, shortcut intent
        final String dockAppUpAndDown = SettingData.getDockAppUpAndDown(mLauncher);
        // Example: "12::3::6::a::b::12::4::0::null_string::c::" splits into 10 fields.
        // String.split drops the trailing empty field.
        final String[] array = (dockAppUpAndDown != null) ? dockAppUpAndDown.split("::") : null;
        if (!this.isRestartDockUporDonw) {
            this.upSpinnerSwitch = 0;
            this.downSpinnerSwitch = 0;
            // Defaults for an item with no stored groups: action 0, no app, and an intent pointing
            // at Launcher itself.
            this.upLauncherApp = "null_string";
            this.downLauncherApp = "null_string";
            this.upShortcutIntent = new Intent(mLauncher, Launcher.class).toURI();
            this.downShortcutIntent = new Intent(mLauncher, Launcher.class).toURI();
            if (array != null) {
                final String string = this.mInfo.id + "";
                if (string != null) {
                    // Shows entry 0 first, so an item without matching groups still has labels.
                    this.setDockSwipeUpSpinner(0);
                    this.setDockSwipeDownSpinner(0);
                    // Each group is read as five consecutive fields starting at i. If the same
                    // direction appears twice, the later group wins.
                    for (int i = 0; i < array.length; i += 5) {
                        if (array[i].equals(string)) {
                            int switchGuestureStringToInt;
                            if ((switchGuestureStringToInt = UIUtil.switchGuestureStringToInt(array[i + 2])) == -1) {
                                switchGuestureStringToInt = 0;
                            }
                            // Only "3" (up) and "4" (down) are applied. Groups with other
                            // direction values are ignored.
                            if (array[i + 1].equals("3")) {
                                this.upSpinnerSwitch = switchGuestureStringToInt;
                                this.upLauncherApp = array[i + 3];
                                this.upShortcutIntent = array[i + 4];
                                this.setDockSwipeUpSpinner(switchGuestureStringToInt);
                            } else if (array[i + 1].equals("4")) {
                                this.downSpinnerSwitch = switchGuestureStringToInt;
                                this.downLauncherApp = array[i + 3];
                                this.downShortcutIntent = array[i + 4];
                                this.setDockSwipeDownSpinner(switchGuestureStringToInt);
                            }
                        }
                    }
                }
            } else {
                this.setDockSwipeUpSpinner(0);
                this.setDockSwipeDownSpinner(0);
            }
        } else {
            this.setDockSwipeUpSpinner(this.upSpinnerSwitch);
            this.setDockSwipeDownSpinner(this.downSpinnerSwitch);
        }
        // Only one reshow keeps in-memory state. After that, settings are reloaded.
        this.isRestartDockUporDonw = false;
        this.dockSwipeUpSpinner.setOnClickListener((View.OnClickListener) new DockGesturesInfo$1(this, 0));
        this.dockSwipeDownSpinner.setOnClickListener((View.OnClickListener) new Hotseat.SwipeDownClickListener(this, 2));
        generateMDBuilder.setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) new DockGestureDialogListener(this, 0));
        // Passes the parsed groups so that confirm can keep every other item's entries.
        generateMDBuilder.setPositiveButton(R.string.confirm, (DialogInterface.OnClickListener) new DockGesturesInfo$3(0, this, array));
        this.mAlertDialog = generateMDBuilder.create();
        this.mAlertDialog.show();
    }
}
