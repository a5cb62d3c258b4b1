package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class DockGesturesTest {

    private static DockGesturesInfo open(Launcher launcher, View item) {
        launcher.showItemMenu(item);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.string.dock_gestures));
        return launcher.dockGesturesInfo;
    }

    @Test
    public void thePickedSwipeUpAppIsShownAndSavedForTheDockItem() {
        ShortcutInfo mail = new ShortcutInfo(new AppInfo(TestSupport.installApp("org.example.mail", "Mail"), "Mail", null));
        LauncherModel.addItemToDatabase(TestSupport.context(), mail, LauncherSettings$Favorites.CONTAINER_HOTSEAT, 0, 0, 0);
        Launcher launcher = TestSupport.startLauncher().get();
        DockGesturesInfo gestures = open(launcher, TestSupport.icon(launcher, "Mail"));
        gestures.dockSwipeUpSpinner.performClick();
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(3, request.requestCode);
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, AppChooserActivityTest.pick(request.intent, "Mail"));
        assertEquals("Mail", gestures.dockSwipeUpSpinner.getText().toString());

        gestures.mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        String self = "#Intent;component=com.model.s10.launcher/com.model.launcher.Launcher;end";
        assertEquals(mail.id + "::3::6::org.example.mail;org.example.mail.Main;Mail::" + self + "::"
                + mail.id + "::4::0::null_string::" + self + "::", SettingData.getDockAppUpAndDown(launcher));
        assertNull(launcher.dockGesturesInfo);
    }

    @Test
    public void anAppWithoutLabelShowsTheEntryAndCancelLetsTheDialogGo() {
        FolderInfo folder = DragAndDropTest.seedFolder(1);
        SettingData.setDockAppUpAndDown(TestSupport.context(), folder.id + "::3::6::org.example.a0;org.example.a0.Main::x::");
        Launcher launcher = TestSupport.startLauncher().get();
        DockGesturesInfo gestures = open(launcher, TestSupport.find(launcher.mWorkspace, FolderIcon.class).get(0));
        assertEquals("Open an app", gestures.dockSwipeUpSpinner.getText().toString());

        gestures.mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.settle();
        assertNull(launcher.dockGesturesInfo);
        assertFalse(gestures.mAlertDialog.isShowing());
    }
}
