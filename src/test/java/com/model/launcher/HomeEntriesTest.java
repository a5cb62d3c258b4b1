/*
 * Covers the ways out of the home screen. The toolbox tip starts a picker for a result, and the
 * test feeds that same request back with different toolbox_uri extras to see which activity,
 * dialog or mode each tool opens. Swipes are faked as one down, move and up sequence on the drag
 * layer through the swipe helper; a dock icon's saved gestures go through the same helper. The
 * last two tests check the wallpaper chooser and that every settings entry after "More" opens the
 * component its intent names.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.liblauncher.wallpaperwall.WallpaperWallGuideActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.slidingmenu.custom.SidebarEditActivity;
import com.model.s.slidingmenu.lib.SlidingMenu;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.panel.PanelView;
import toolbox.ToolboxViewHolder;

/** The screens and panels that the home screen leads to: the toolbox, its swipes and the wallpaper picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

    /**
     * One move step goes straight to the end point, and the up event is sent there too; settling
     * afterwards lets any animation or posted work finish before the caller checks.
     */
    static void swipe(Launcher launcher, float[] from, float dx, float dy) {
        DragAndDropTest.touch(launcher, MotionEvent.ACTION_DOWN, from);
        DragAndDropTest.touch(launcher, MotionEvent.ACTION_MOVE, new float[] {from[0] + dx, from[1] + dy});
        DragAndDropTest.touch(launcher, MotionEvent.ACTION_UP, new float[] {from[0] + dx, from[1] + dy});
        TestSupport.settle();
    }

    /**
     * Sends an OK result for the toolbox request with toolbox_uri set to the given tool.
     */
    private static void tool(Launcher launcher, ShadowActivity.IntentForResult request, String tool) {
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("toolbox_uri", tool));
        TestSupport.settle();
    }

    @Test
    public void theToolboxWithItsTipOpensThePickerAndRunsTheToolHandedBack() {
        Launcher launcher = TestSupport.startLauncher().get();
        BubbleTextView toolbox = TestSupport.icon(launcher, "Toolbox");
        // The Toolbox icon sits in the last column of the current page: with 5 columns its cellX
        // is 4.
        assertEquals(launcher.mWorkspace.getCurrentLayout().getCountX() - 1, ((ItemInfo) toolbox.getTag()).cellX);
        launcher.findViewById(R.id.desktop_toolbox_tip).performClick();
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        // The picker started for a result is also returned by getNextStartedActivity, so it can be
        // checked by class.
        assertEquals(MineToolboxActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        MineToolboxActivity picker = Robolectric.buildActivity(MineToolboxActivity.class, request.intent).setup().visible().get();
        RecyclerView tools = picker.findViewById(R.id.toolbox_app_manager);
        ((View) ((ToolboxViewHolder) tools.findViewHolderForAdapterPosition(0)).getTitle().getParent()).performClick();
        shadowOf(launcher).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        tool(launcher, request, "battery");
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(launcher).getNextStartedActivity().getAction());
        tool(launcher, request, "feedback");
        assertEquals(com.example.feedback_client.MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        tool(launcher, request, "photo_shuffle_wallpaper");
        assertEquals(WallpaperWallGuideActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        tool(launcher, request, "classify_folder");
        // classify_folder starts nothing at once; it asks for confirmation in a dialog.
        assertEquals(launcher.getString(R.string.confirm_tidy), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result with no intent starts no activity.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        tool(launcher, request, "launcher_edit_mode");
        // launcher_edit_mode puts the workspace into overview.
        assertTrue(launcher.mWorkspace.mOverview);
    }

    @Test
    public void desktopSwipesOpenAllAppsTheControlCentreAndTheSidebar() {
        Launcher launcher = TestSupport.startLauncher().get();
        float[] middle = {launcher.mDragLayer.getWidth() / 2f, launcher.mDragLayer.getHeight() / 2f};
        // A swipe up of 200 pixels from the centre opens the apps pane; back then closes it.
        swipe(launcher, middle, 0, -200);
        assertEquals(View.VISIBLE, launcher.mAppsCustomizePane.getVisibility());
        launcher.onBackPressed();

        swipe(launcher, middle, 0, 200);
        PanelView panel = TestSupport.find(launcher.mDragLayer, PanelView.class).get(0);
        // Swiping down brings the control panel fully in, with translationY within half a pixel of
        // 0.
        assertEquals(0f, panel.controller.getTranslationY(), 0.5f);
        panel.controller.performClick();
        TestSupport.settle();
        assertEquals(View.GONE, panel.controller.getVisibility());

        // The swipe starts 2 pixels from the right edge and moves 200 pixels left, which opens the
        // sidebar.
        swipe(launcher, new float[] {launcher.mDragLayer.getWidth() - 2, middle[1]}, -200, 0);
        SlidingMenu menu = TestSupport.find(launcher.mDragLayer, SlidingMenu.class).get(0);
        assertEquals(View.VISIBLE, menu.getChildAt(0).getVisibility());
        // The last child of the sidebar's content is its edit entry, which starts
        // SidebarEditActivity from the application context.
        View edit = ((android.view.ViewGroup) menu.getChildAt(0)).getChildAt(((android.view.ViewGroup) menu.getChildAt(0)).getChildCount() - 1);
        edit.performClick();
        assertEquals(SidebarEditActivity.class.getName(), shadowOf(launcher.getApplication()).getNextStartedActivity().getComponent().getClassName());
        launcher.onBackPressed();
        // Back removes the sidebar from the view tree.
        assertNull(menu.getParent());
    }

    @Test
    public void aSwipeOnADockItemDoesItsSavedGesture() {
        ShortcutInfo mail = new ShortcutInfo(new AppInfo(TestSupport.installApp("org.example.mail", "Mail"), "Mail", null));
        LauncherModel.addItemToDatabase(TestSupport.context(), mail, LauncherSettings.Favorites.CONTAINER_HOTSEAT, 0, 0, 0);
        TestSupport.installApp("org.example.maps", "Maps");
        // Two gesture entries are saved for the Mail dock item, both keyed by its database id; the
        // text is stored exactly as given.
        SettingData.setDockAppUpAndDown(TestSupport.context(), mail.id + "::3::6::org.example.maps;org.example.maps.Main;Maps::x::"
                + mail.id + "::4::2::null_string::x::");
        Launcher launcher = TestSupport.startLauncher().get();
        float[] icon = DragAndDropTest.centre(launcher, TestSupport.icon(launcher, "Mail"));
        swipe(launcher, icon, 0, -150);
        // A swipe up on Mail launches the Maps component named in the setting.
        assertEquals("org.example.maps.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        swipe(launcher, icon, 0, 150);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(launcher).getNextStartedActivity().getAction());
        // The desktop's swipe-up did not also run, since the apps pane stays hidden.
        assertEquals(View.GONE, launcher.mAppsCustomizePane.getVisibility());
    }

    @Test
    public void theWallpaperButtonsChooserOffersThePicker() {
        Launcher launcher = TestSupport.startLauncher().get();
        launcher.mWorkspace.enterOverviewMode(false);
        launcher.findViewById(R.id.wallpaper_button).performClick();
        TestSupport.settle();
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        // The chooser's wrapped intent must resolve, first of all, to WallpaperPickerActivity.
        List<ResolveInfo> offered = launcher.getPackageManager().queryIntentActivities(chooser.getParcelableExtra(Intent.EXTRA_INTENT), 0);
        assertEquals(WallpaperPickerActivity.class.getName(), offered.get(0).activityInfo.name);
    }

    @Test
    public void eachEntryUnderMoreInTheSettingsOpensItsDeclaredScreen() {
        // With activity checks on, starting an activity the manifest does not declare fails, so
        // each started entry must be declared.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        ListView list = setting.getListView();
        int entries = 0;
        boolean more = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference entry = (Preference) list.getAdapter().getItem(i);
            if (more) {
                list.performItemClick(null, i, 0);
                // Each entry after "More" is clicked, and the started component must match the one
                // in the entry's own intent.
                assertEquals(entry.getIntent().getComponent(), shadowOf(setting).getNextStartedActivity().getComponent());
                entries++;
            }
            // The flag is set after the check, so the "More" entry itself is never clicked; null
            // items are skipped.
            more |= entry != null && "pref_more".equals(entry.getKey());
        }
        // Exactly 17 entries must follow "More", so an entry added or removed there changes the
        // count.
        assertEquals(17, entries);
    }
}
