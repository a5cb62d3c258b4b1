/*
 * Checks the dock gestures dialog that opens from an item's popup menu, and the flow for rarely
 * used apps. open() goes through showItemMenu and the dock_gestures entry and returns the
 * launcher's dockGesturesInfo. The tests drive that object through its spinner and dialog buttons
 * and read the saved setting back from SettingData as one delimited string. The last test builds
 * IOSSelectUsedAppsActivity by hand from the launcher's request and hands its result back, because
 * Robolectric only records started activities.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class DockGesturesTest {

    private static DockGesturesInfo open(Launcher launcher, View item) {
        launcher.showItemMenu(item);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.string.dock_gestures));
        // The launcher sets this field back to null once the dialog closes, so callers must keep
        // the returned object before pressing a button.
        return launcher.dockGesturesInfo;
    }

    @Test
    public void thePickedSwipeUpAppIsShownAndSavedForTheDockItem() {
        ShortcutInfo mail = new ShortcutInfo(new AppInfo(TestSupport.installApp("org.example.mail", "Mail"), "Mail", null));
        // Mail goes into the hotseat at position 0, so its icon is a dock item.
        LauncherModel.addItemToDatabase(TestSupport.context(), mail, LauncherSettings.Favorites.CONTAINER_HOTSEAT, 0, 0, 0);
        Launcher launcher = TestSupport.startLauncher().get();
        DockGesturesInfo gestures = open(launcher, TestSupport.icon(launcher, "Mail"));
        gestures.dockSwipeUpSpinner.performClick();
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        // The swipe-up pick must use request code 3, and receiveResult returns the reply under
        // that same code.
        assertEquals(3, request.requestCode);
        // AppChooserActivityTest.pick builds the reply that names Mail as the chosen app.
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, AppChooserActivityTest.pick(request.intent, "Mail"));
        assertEquals("Mail", gestures.dockSwipeUpSpinner.getText().toString());

        gestures.mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        String self = "#Intent;component=com.model.s10.launcher/com.model.launcher.Launcher;end";
        // The expected text holds two records for mail.id, joined by "::" and each ending with
        // this launcher's own intent URI. The first names Mail as package;class;label. The second
        // has null_string where no app is set.
        assertEquals(mail.id + "::3::6::org.example.mail;org.example.mail.Main;Mail::" + self + "::"
                + mail.id + "::4::0::null_string::" + self + "::", SettingData.getDockAppUpAndDown(launcher));
        // Confirming closes the dialog and clears the field.
        assertNull(launcher.dockGesturesInfo);
    }

    @Test
    public void anAppWithoutLabelShowsTheEntryAndCancelLetsTheDialogGo() {
        FolderInfo folder = DragAndDropTest.seedFolder(1);
        // The seeded record gives org.example.a0 as package;class with no label, so the spinner
        // falls back to the generic "Open an app" text.
        SettingData.setDockAppUpAndDown(TestSupport.context(), folder.id + "::3::6::org.example.a0;org.example.a0.Main::x::");
        Launcher launcher = TestSupport.startLauncher().get();
        DockGesturesInfo gestures = open(launcher, TestSupport.find(launcher.mWorkspace, FolderIcon.class).get(0));
        assertEquals("Open an app", gestures.dockSwipeUpSpinner.getText().toString());

        gestures.mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.settle();
        assertNull(launcher.dockGesturesInfo);
        assertFalse(gestures.mAlertDialog.isShowing());
    }

    @Test
    public void confirmingNoActionsLeavesTheDockWithoutGestures() {
        FolderInfo folder = DragAndDropTest.seedFolder(1);
        // The only stored record has null_string where an app would go, and the dock starts in
        // gestures mode.
        SettingData.setDockAppUpAndDown(TestSupport.context(), "99::3::0::null_string::x::");
        Launcher.isGuesturesDock = true;
        Launcher launcher = TestSupport.startLauncher().get();
        open(launcher, TestSupport.find(launcher.mWorkspace, FolderIcon.class).get(0))
                .mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        // The default is true, so only a stored false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("pref_dock_is_guestures_dock", true));
    }

    private static void tap(IOSSelectUsedAppsActivity select, int list) {
        // Settles first so the lists rebind after the previous tap before position 0 is taken.
        // Each tap presses that row's controls_operation view.
        TestSupport.settle();
        ((RecyclerView) select.findViewById(list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.controls_operation).performClick();
    }

    private static AlertDialog rarelyUsed(Launcher launcher) {
        // The tidy button opens a dialog, and its first checkbox is ticked. The latest dialog is
        // then looked up again, and that one is returned.
        launcher.findViewById(R.id.tidy_button).performClick();
        TestSupport.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), CheckBox.class).get(0).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rarelyUsedAppsNeedUsageAccessOrTheMostUsedAppsWhichGoToTheDock() {
        for (int i = 0; i < 5; i++) {
            TestSupport.installApp("org.example.a" + i, "A" + i);
        }
        Launcher launcher = TestSupport.startLauncher().get();
        // With usage stats access set to MODE_IGNORED, the positive button cannot read usage and
        // must send the user to the usage access settings.
        shadowOf(launcher.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), launcher.getPackageName(), AppOpsManager.MODE_IGNORED);
        rarelyUsed(launcher).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(launcher).getNextStartedActivity().getAction());

        // The neutral button instead asks for the apps to be picked by hand, through an activity
        // started for a result.
        rarelyUsed(launcher).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestSupport.settle();
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        IOSSelectUsedAppsActivity select = Robolectric.buildActivity(IOSSelectUsedAppsActivity.class, request.intent).setup().get();
        // Five taps on the first unselected row and then one on the first selected row must leave
        // four apps selected.
        for (int i = 0; i < 5; i++) {
            tap(select, R.id.unselected_apps);
        }
        tap(select, R.id.selected_apps);
        assertEquals("4 selected", select.selectAppsNumber.getText().toString());
        // The counter turns to this blue once apps are selected.
        assertEquals(0xFF42A5F5, select.selectAppsNumber.getCurrentTextColor());
        select.findViewById(R.id.select_apps_done).performClick();
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        TestSupport.settle();
        // The hotseat must then hold exactly the four picked apps.
        assertEquals(4, launcher.mHotseat.getLayout().mShortcutsAndWidgets.getChildCount());
    }
}
