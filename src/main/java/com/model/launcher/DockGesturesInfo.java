/*
 * Lets the user pick one action for swiping up and one for swiping down on a single dock item or
 * folder. The choices are stored in a single "::"-separated setting that holds groups for all
 * items. showDockGesturesDialog reads that setting, fills the up/down state fields and labels two
 * buttons through setDockSwipeUpSpinner and setDockSwipeDownSpinner. The confirm button's
 * DialogClickDispatcher then rebuilds the setting with this item's groups replaced. Calling
 * setRestartDockUporDonw before showing the dialog again keeps the in-memory choices instead of
 * reloading them.
 */
package com.model.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.gesture.AppChooserActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.UIUtil;
import com.model.s10.launcher.R;

import java.net.URISyntaxException;
import java.util.ArrayList;

public final class DockGesturesInfo {
    public Button dockSwipeUpSpinner,dockSwipeDownSpinner;
    /**
     * Positions in the pref_guesture_action_entries array; 0 is the first entry and the default
     * for an item with no stored group.
     */
    public int upSpinnerSwitch = 0, downSpinnerSwitch = 0;
    /**
     * App strings used at position 6, where the third element returned by UIUtil.initStringData
     * becomes the label; "null_string" on a fresh open with nothing stored.
     */
    public String upLauncherApp = null, downLauncherApp = null;
    /**
     * Intent URIs used at position 7, where the "shortcut_extra_name" extra becomes the label.
     */
    public String upShortcutIntent = null, downShortcutIntent = null;
    private final Launcher mLauncher;
    private final ItemInfo mInfo;
    private final LayoutInflater layoutInflater;
    /**
     * When set, the next showDockGesturesDialog keeps the current fields instead of reading the
     * setting; every show clears it.
     */
    private boolean isRestartDockUporDonw = false;
    /**
     * Created in showDockGesturesDialog; until then both setters do nothing.
     */
    private ArrayAdapter<CharSequence> adapter;

    AlertDialog mAlertDialog;

    public DockGesturesInfo(final Launcher launcher, final ItemInfo itemInfo) {
        this.mLauncher = launcher;
        this.mInfo = itemInfo;
        this.layoutInflater = (LayoutInflater) launcher.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears the launcher's reference to the active instance, as the confirm path does, then
     * closes the dialog.
     */
    public static void cancelDialog(final DockGesturesInfo gesturesInfo, final DialogInterface dialogInterface) {
        final Launcher launcher = gesturesInfo.mLauncher;
        if (launcher.dockGesturesInfo != null) {
            launcher.dockGesturesInfo = null;
        }
        dialogInterface.dismiss();
    }

    /**
     * Accessors used by the nested listeners, which hold this instance only as an Object owner.
     */
    public static ItemInfo getItemInfo(final DockGesturesInfo gesturesInfo) {
        return gesturesInfo.mInfo;
    }

    public static Launcher getLauncher(final DockGesturesInfo gesturesInfo) {
        return gesturesInfo.mLauncher;
    }

    /**
     * Uses the up fields when b is true and the down fields otherwise, and turns a list position
     * into button text.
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
        // An app string that parses into fewer than three parts falls through to the generic entry
        // label.
        if (position == 6) {
            final String[] initStringData = UIUtil.initStringData(txt);
            if (initStringData != null && initStringData.length > 2) {
                return initStringData[2];
            }
        } else if (position == 7) {
            String shortcutName = null;
            try {
                shortcutName = Intent.parseUri(appIntent, 0).getStringExtra("shortcut_extra_name");
                // Example: an intent URI carrying shortcut_extra_name "Mail" labels the button
                // "Mail"; without that extra, the entry label at position 7 is used.
                return shortcutName != null ? shortcutName : this.adapter.getItem(position);
            } catch (URISyntaxException ex) {
                try {
                    // If the URI does not parse, the entry label is used; if position 7 is also
                    // outside the adapter, the result is null.
                    return this.adapter.getItem(position);
                } catch (IndexOutOfBoundsException ex2) {}
            }
            return shortcutName;
        }
        // Throws for positions outside the entries array, so stored action numbers must stay
        // within it.
        return this.adapter.getItem(position);
    }

    public final void setDockSwipeDownSpinner(final int n) {
        if (this.adapter != null) {
            this.dockSwipeDownSpinner.setText(this.getUpOrDownText(n, false));
        }
    }

    /**
     * A null label makes this retry with position 0, so the up button falls back to the first
     * entry's label.
     */
    public final void setDockSwipeUpSpinner(final int n) {
        if (this.adapter != null) {
            final CharSequence upOrDownText = this.getUpOrDownText(n, true);
            if (upOrDownText != null) {
                this.dockSwipeUpSpinner.setText(upOrDownText);
                return;
            }
            this.setDockSwipeUpSpinner(0);
        }
    }

    /**
     * Makes the next showDockGesturesDialog keep the current choices instead of reloading them.
     */
    public final void setRestartDockUporDonw() {
        this.isRestartDockUporDonw = true;
    }

    public final void showDockGesturesDialog() {
        final View inflate = this.layoutInflater.inflate(R.layout.dialog_guestures_dock, null);
        final TextView textView = inflate.findViewById(R.id.dockSwipeUpText);
        final TextView textView2 = inflate.findViewById(R.id.dockSwipeDownText);
        final Launcher mLauncher = this.mLauncher;
        // Night mode swaps in the light variants of both swipe icons.
        if (SettingData.getNightModeEnable(mLauncher)) {
            final Drawable drawable = mLauncher.getResources().getDrawable(R.drawable.destop_guest_ic_swipeup_light);
            final Drawable drawable2 = mLauncher.getResources().getDrawable(R.drawable.destop_guest_ic_swipedown_light);
            textView2.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        final MaterialAlertDialogBuilder generateMDBuilder = Utilities.generateMDBuilder(mLauncher);
        generateMDBuilder.setView(inflate);
        // A missing or empty title falls back to the folder default string or the dock default
        // string.
        if (this.mInfo instanceof FolderInfo) {
            if (this.mInfo.title == null || this.mInfo.title.equals("")) {
                generateMDBuilder.setTitle(R.string.folder_gestures);
            } else {
                generateMDBuilder.setTitle(this.mInfo.title);
            }
        } else if (this.mInfo.title == null || this.mInfo.title.equals("")) {
            generateMDBuilder.setTitle(R.string.dock_gestures);
        } else {
            generateMDBuilder.setTitle(this.mInfo.title);
        }
        this.dockSwipeUpSpinner = inflate.findViewById(R.id.dockSwipeUpSpinner);
        this.dockSwipeDownSpinner = inflate.findViewById(R.id.dockSwipeDownSpinner);
        // Must exist before any setter call below, since the setters do nothing while it is null.
        this.adapter = ArrayAdapter.createFromResource(mLauncher, R.array.pref_guesture_action_entries, android.R.layout.simple_spinner_item);
        // Stored as groups of five: item id, direction (3 up, 4 down), action, app, shortcut intent
        final String dockAppUpAndDown = SettingData.getDockAppUpAndDown(mLauncher);
        // split drops trailing empty strings, so "12::3::2::a::u::" yields exactly five elements;
        // the loop below reads five at a time and needs the count to be a multiple of five.
        final String[] array = (dockAppUpAndDown != null) ? dockAppUpAndDown.split("::") : null;
        // Fresh open: reset both directions to the first entry, a "null_string" app and an intent
        // URI for Launcher itself, then let stored groups for this item override them.
        if (!this.isRestartDockUporDonw) {
            this.upSpinnerSwitch = 0;
            this.downSpinnerSwitch = 0;
            this.upLauncherApp = "null_string";
            this.downLauncherApp = "null_string";
            this.upShortcutIntent = new Intent(mLauncher, Launcher.class).toURI();
            this.downShortcutIntent = new Intent(mLauncher, Launcher.class).toURI();
            if (array != null) {
                final String string = this.mInfo.id + "";
                if (string != null) {
                    this.setDockSwipeUpSpinner(0);
                    this.setDockSwipeDownSpinner(0);
                    for (int i = 0; i < array.length; i += 5) {
                        if (array[i].equals(string)) {
                            int switchGuestureStringToInt;
                            // Action names that UIUtil.switchGuestureStringToInt does not
                            // recognise (-1) fall back to 0.
                            if ((switchGuestureStringToInt = UIUtil.switchGuestureStringToInt(array[i + 2])) == -1) {
                                switchGuestureStringToInt = 0;
                            }
                            // Groups whose direction is neither "3" nor "4" are ignored; if the
                            // item has several groups for one direction, the last one wins.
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
            // Reopened after setRestartDockUporDonw: relabel from the kept positions without
            // touching the setting.
            this.setDockSwipeUpSpinner(this.upSpinnerSwitch);
            this.setDockSwipeDownSpinner(this.downSpinnerSwitch);
        }
        // Cleared so that the next open reads the setting again.
        this.isRestartDockUporDonw = false;
        // The up button opens the app chooser through ClickDispatcher kind 0; the down button and
        // cancel use listeners defined elsewhere.
        this.dockSwipeUpSpinner.setOnClickListener(new ClickDispatcher(this, 0));
        this.dockSwipeDownSpinner.setOnClickListener(new Hotseat.SwipeDownClickListener(this, 2));
        generateMDBuilder.setNegativeButton(R.string.cancel, new DockGestureDialogListener(this, 0));
        // Confirm receives the array as parsed at this moment, so it rewrites the setting from
        // this snapshot rather than re-reading it.
        generateMDBuilder.setPositiveButton(R.string.confirm, new DialogClickDispatcher(0, this, array));
        this.mAlertDialog = generateMDBuilder.create();
        this.mAlertDialog.show();
    }

    /**
     * One click listener shared by several screens: kind fixes both the owner's type and the
     * action, so an owner that does not match its kind fails with ClassCastException.
     */
    static final class ClickDispatcher implements View.OnClickListener {
        final Object owner;
        public final int kind;

        public ClickDispatcher(final Object owner, final int kind) {
            this.kind = kind;
            this.owner = owner;
        }

        @Override
        public final void onClick(final View view) {
            switch (this.kind) {
                case 0: {
                    AppChooserActivity.showAppChooserAcivity(DockGesturesInfo.getLauncher((DockGesturesInfo) this.owner), null, 3);
                    break;
                }

                // XOR with true negates the state, so the checkbox toggles; nothing happens when
                // the checkbox is null.
                case 1: {
                    ABCChoseAppsActivity activity = (ABCChoseAppsActivity) this.owner;
                    if (ABCChoseAppsActivity.getCheckBox(activity) != null) {
                        ABCChoseAppsActivity.getCheckBox(activity).setChecked(ABCChoseAppsActivity.getCheckBox(activity).isChecked() ^ true);
                        break;
                    }
                    break;
                }

                // Closes the fragment's host activity with RESULT_CANCELED.
                case 2: {
                    final IOSGuideFragmentFour iosGuideFragmentFour = (IOSGuideFragmentFour) this.owner;
                    iosGuideFragmentFour.getActivity().setResult(Activity.RESULT_CANCELED);
                    iosGuideFragmentFour.getActivity().finish();
                    break;
                }

                case 3: {
                    LauncherLoadingTermsView.getHostActivity((LauncherLoadingTermsView) this.owner).finish();
                    break;
                }

                case 4: {
                    ABCPrimeFeaturesPrefActivity.startActivity((LauncherSetting) this.owner);
                    break;
                }

                // Any other kind dismisses the ParallelSpaceTipsDialog held as owner by the
                // dialog's callback, if that callback is set.
                default: {
                    ParallelSpaceTipsDialog dialog = (ParallelSpaceTipsDialog) this.owner;
                    if (ParallelSpaceTipsDialog.getCallback(dialog) != null) {
                        dialog = (ParallelSpaceTipsDialog) ((Folder$1) ParallelSpaceTipsDialog.getCallback(dialog)).owner;
                        dialog.dismiss();
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Dialog button listener: kind 0 confirms dock gestures, with the parsed setting array as
     * data; any other kind sets the folder grid, with a LauncherSetting owner and an Activity as
     * data.
     */
    static final class DialogClickDispatcher implements DialogInterface.OnClickListener {
        final Object owner;
        final Object data;
        public final int kind;

        public DialogClickDispatcher(final int kind, final Object owner, final Object data) {
            this.kind = kind;
            this.owner = owner;
            this.data = data;
        }

        /**
         * Appends this item's up group (direction 3) and down group (direction 4) to sb, then
         * stores the whole string. Example: item id 12 with up position 2 and down 0 adds
         * "12::3::2::<up app>::<up URI>::12::4::0::<down app>::<down URI>::".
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
            // Stores the flag as computed over the kept groups and this item's two choices.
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
                    // List position 1 gives 4 rows, position 2 gives 5 and anything else gives 3;
                    // columns are always 3, so position 1 shows the summary "4 x 3".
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
                    LauncherSetting.getFolderGridPreference(launcherSetting).setSummary(LauncherSetting.getProfile(launcherSetting).folderNumRows + " x " + LauncherSetting.getProfile(launcherSetting).folderNumColumns);
                    dialogInterface.dismiss();
                    break;
                }

                case 0: {
                    // The first pass records the start index of each group belonging to this item;
                    // the second pass copies every other group unchanged.
                    final DockGesturesInfo mInfo = (DockGesturesInfo) this.owner;
                    final ItemInfo itemInfo = DockGesturesInfo.getItemInfo(mInfo);
                    final String[] array = (String[]) this.data;
                    if (array != null) {
                        final ArrayList<String> list = new ArrayList<String>();
                        final String string = itemInfo.id + "";
                        // Example: groups at index 0 (item 12) and index 5 (item 7), with item 12
                        // open; the list holds "0", only the group at 5 is copied, and saveSetPrf
                        // then appends fresh groups for item 12.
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
                        // Recomputed from the kept groups: any stored action other than "0" raises
                        // the flag again.
                        Launcher.isGuesturesDock = false;
                        for (int k = 0; k < array.length; k += 5) {
                            Boolean equals = false;
                            for (int l = 0; l < list.size(); ++l) {
                                if (list.get(l).equals(k + "")) {
                                    equals = true;
                                }
                            }
                            // The length check skips copying when the array is shorter than one
                            // full group.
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
                        // With no stored setting, only this item's groups are written, and the
                        // flag keeps its current value unless this item has an action.
                        this.saveSetPrf(new StringBuffer());
                    }
                    // Clears the launcher's reference to this instance after saving, then closes
                    // the dialog.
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
}
