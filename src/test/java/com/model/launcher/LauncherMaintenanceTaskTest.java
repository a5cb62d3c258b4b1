/*
 * Tests launcher upkeep. It covers the tidy action regrouping items from other desktop pages, the
 * status bar spacer taking a display cutout's top inset, and a grid row change recreating the
 * activity. It also covers the first start docking common apps, a later start dropping an
 * uninstalled app's row, and the first-start gesture guide. Items are written to the database
 * through add with the app and folder builders, and row reads each back as container, screen and
 * cell so placement is compared as text.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.DisplayCutout;
import android.view.InsetsController;
import android.view.InsetsState;
import android.view.View;
import android.view.ViewTreeObserver;

import com.model.s.launcher.guide.HomePageGestureGuide;
import com.model.s10.launcher.R;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LauncherMaintenanceTaskTest {

    @Test
    public void tidyRelaysTheOtherPagesFoldersFirstAroundWidgetsThenEndsTheProcess() throws Exception {
        // Clears the recorded analytics events so the last entry checked at the end comes from
        // this tidy.
        MobclickAgent.recorded.clear();
        for (long id = 1; id <= 3; id++) {
            ContentValues screen = new ContentValues();
            screen.put("_id", id);
            screen.put("screenRank", id - 1);
            TestSupport.context().getContentResolver().insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, screen);
        }
        // Mail is on page 1 and Phone in the dock (-101); Zoo, Bank and both folders are spread
        // over page 3.
        add(app("Mail"), -100, 1, 0, 0);
        add(app("Phone"), -101, 0, 0, 0);
        add(app("Zoo"), -100, 3, 3, 4);
        add(app("Bank"), -100, 3, 1, 3);
        add(folder("Games"), -100, 3, 0, 4);
        add(folder("Work"), -100, 3, 2, 2);
        Launcher launcher = TestSupport.startLauncher().get();
        // a built-in widget (itemType 5) across two cells, added after the load (which drops unknown widgets)
        LauncherAppWidgetInfo clock = new LauncherAppWidgetInfo(8015, 5);
        // spanX 2 makes the clock cover cells 0 and 1 of page 2's top row.
        clock.spanX = 2;
        add(clock, -100, 2, 0, 0);

        // The long press opens edit mode, where the tidy button is; tidy is then confirmed through
        // its alert dialog.
        launcher.mWorkspace.getChildAt(0).performLongClick();
        TestSupport.settle();
        launcher.findViewById(R.id.tidy_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        // The rewrite finishes on the background executor, so that executor is drained before rows
        // are read.
        LauncherDeferredWorkTest.drainBackground();

        // Page 3's items must end on page 2 next to the clock: the folders at 2,0 and 3,0 after
        // the clock's two cells, then Bank and Zoo at 0,1 and 1,1; Mail on page 1 and Phone in the
        // dock stay where they were.
        assertEquals("-100:2,2,0", row("Games"));
        assertEquals("-100:2,3,0", row("Work"));
        assertEquals("-100:2,0,1", row("Bank"));
        assertEquals("-100:2,1,1", row("Zoo"));
        assertEquals("-100:1,0,0", row("Mail"));
        assertEquals("-101:0,0,0", row("Phone"));
        // Tidy ends by killing the process: the last analytics entry is killProcess, and the
        // shadow records the kill of this pid.
        assertEquals("killProcess", MobclickAgent.recorded.get(MobclickAgent.recorded.size() - 1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aDisplayCutoutGivesTheStatusBarSpacerItsSafeTopInset() {
        // Robolectric's window session reports no cutout, so the first layout of the attached
        // window gets one through the framework's (hidden) insets state before the posted task runs.
        LauncherAppState.INSTANCE = null;
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).create().start().postCreate(null).resume();
        View decor = controller.get().getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the cutout is injected on the first global
                // layout only.
                decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                InsetsController insets = decor.getViewRootImpl().getInsetsController();
                InsetsState state = new InsetsState(insets.getState(), true);
                // The safe insets are 80 px at the top only, with a bounding box from x 100 to 200
                // and 80 px high on the top edge; the spacer must end up exactly 80 px tall.
                state.setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(100, 0, 200, 80), null, null));
                insets.onStateChanged(state);
                decor.getViewRootImpl().dispatchApplyInsets(decor);
            }
        });
        controller.visible();
        TestSupport.settle();

        assertEquals(80, Launcher.getStatusBarSpacer(controller.get()).getLayoutParams().height);
    }

    @Test
    public void changingTheDesktopGridRecreatesTheHomeScreen() {
        ActivityController<Launcher> controller = TestSupport.startLauncher();
        Launcher launcher = controller.get();
        // Once the new row count is committed and settled, the running launcher must be destroyed,
        // and the controller's activity must report 6 rows.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putInt("pref_desktop_grid_row", 6).commit();
        TestSupport.settle();

        assertTrue(launcher.isDestroyed());
        assertEquals(6, controller.get().getDeviceProfile().numRows);
    }

    @Test
    public void theFirstStartDocksTheCommonAppsAndAVerificationDropsARemovedApp() {
        // Four apps answer dial, SMS, web and camera intents, so the first start must put them in
        // dock cells 0 to 3 in that order, for example Camera at "-101:3,3,0" with screen equal to
        // cell X; Notes, with no such filter, goes to desktop page 1.
        TestSupport.installApp("org.example.dialer", "Phone", TestSupport.filter(Intent.ACTION_DIAL, null));
        TestSupport.installApp("org.example.sms", "Messages", TestSupport.filter(Intent.ACTION_SENDTO, "smsto"));
        TestSupport.installApp("org.example.web", "Browser", TestSupport.filter(Intent.ACTION_VIEW, "http"));
        TestSupport.installApp("org.example.camera", "Camera", TestSupport.filter(MediaStore.ACTION_IMAGE_CAPTURE, null));
        ComponentName notes = TestSupport.installApp("org.example.notes", "Notes");
        Launcher launcher = TestSupport.startLauncher().get();

        String[] dock = {"Phone", "Messages", "Browser", "Camera"};
        for (int i = 0; i < dock.length; i++) {
            assertEquals(launcher.mHotseat.getLayout().mShortcutsAndWidgets, TestSupport.icon(launcher, dock[i]).getParent());
            assertEquals("-101:" + i + "," + i + ",0", row(dock[i]));
        }
        assertTrue(row("Notes").startsWith("-100:1,"));

        // After Notes' filter and package are removed, the next launcher start must drop both its
        // icon and its row, while Camera remains.
        shadowOf(launcher.getPackageManager()).clearIntentFilterForActivity(notes);
        shadowOf(launcher.getPackageManager()).removePackage("org.example.notes");
        launcher = TestSupport.startLauncher().get();
        assertNull(TestSupport.icon(launcher, "Notes"));
        assertNull(row("Notes"));
        assertNotNull(TestSupport.icon(launcher, "Camera"));
    }

    @Test
    public void theGestureGuideShowsOnTheFirstStartOnlyAndGotItClosesIt() {
        Launcher launcher = TestSupport.startLauncher().get();
        assertEquals(1, TestSupport.find(launcher.mDragLayer, HomePageGestureGuide.class).size());
        // The static flag is set while the guide is shown and cleared by its close button; the
        // second start shows no guide.
        assertTrue(Launcher.isShowTeachingView);

        launcher.findViewById(R.id.gesture_guide_close).performClick();
        assertTrue(TestSupport.find(launcher.mDragLayer, HomePageGestureGuide.class).isEmpty());
        assertFalse(Launcher.isShowTeachingView);

        launcher = TestSupport.startLauncher().get();
        assertTrue(TestSupport.find(launcher.mDragLayer, HomePageGestureGuide.class).isEmpty());
    }

    private static ShortcutInfo app(String label) {
        ShortcutInfo app = new ShortcutInfo();
        // The package name is built from the lowercased label, so "Zoo" gives org.example.zoo, and
        // the item stores that app's launch intent.
        app.intent = AppInfo.makeLaunchIntent(TestSupport.installApp("org.example." + label.toLowerCase(), label));
        app.title = label;
        return app;
    }

    private static FolderInfo folder(String title) {
        FolderInfo folder = new FolderInfo();
        folder.title = title;
        return folder;
    }

    private static void add(ItemInfo item, long container, long screen, int x, int y) {
        // In these tests, container -100 places an item on a desktop page and -101 in the dock.
        LauncherModel.addItemToDatabase(TestSupport.context(), item, container, screen, x, y);
    }

    /** "container:screen,cellX,cellY" of the row with that title, or null. */
    private static String row(String title) {
        try (Cursor c = TestSupport.context().getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI,
                new String[] {"container", "screen", "cellX", "cellY"}, "title=?", new String[] {title}, null)) {
            // Only the first row with that title is read; no match gives null, which the removal
            // check relies on.
            return c.moveToNext() ? c.getLong(0) + ":" + c.getLong(1) + "," + c.getInt(2) + "," + c.getInt(3) : null;
        }
    }
}
