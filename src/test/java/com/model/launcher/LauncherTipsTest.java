/*
 * Covers one-time tips and small screens around the launcher. The add-icon tip shows on first
 * start. The app library search, a page-indicator tap, the voice button and declining the terms
 * are checked next. Then tips dialogs and app pickers, and the toolbox lists. Most tests seed the
 * launcher database or settings before the launcher starts, because the launcher reads them while
 * loading, then click real views and check parents, visibility, started intents or finishing.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTipsTest {

    @Test
    public void theFirstStartAddIconTipCloses() {
        // The shortcut is built from an installed app, then its intent is replaced with the
        // ADD_APP_ICON view URI, so the placed item is the add-icon entry that brings up the tip.
        ShortcutInfo add = new ShortcutInfo(new AppInfo(TestSupport.installApp("org.example.add", "Add"), "Add", null));
        add.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("com.model.s10.launcher://ADD_APP_ICON"));
        // Saved before the launcher starts, so the first load places it on the desktop.
        LauncherModel.addItemToDatabase(TestSupport.context(), add, LauncherSettings.Favorites.CONTAINER_DESKTOP, 1, 1, 3);
        Launcher launcher = TestSupport.startLauncher().get();
        View tip = Launcher.getAddIconTipView(launcher);
        assertNotNull(tip.getParent());
        // The first-show flag is already false while the tip is visible, so it is written when the
        // tip appears, not when it is closed.
        assertFalse(Launcher.getPrefs(launcher).getBoolean("first_show_add_icon_tip", true));
        tip.performClick();
        // Clicking the tip detaches it from its parent.
        assertNull(tip.getParent());
    }

    @Test
    public void theAppLibrarySearchesThenPageDotVoiceAndTermsDecline() {
        DragAndDropTest.seedFolder(1);
        // Adds screen rows with ids 1 and 2 at ranks 0 and 1, giving the page indicator a second
        // marker to tap.
        for (int id = 1; id <= 2; id++) {
            LauncherEditModeTest.insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, "_id", id, "screenRank", id - 1);
        }
        Launcher launcher = TestSupport.startLauncher().get();
        launcher.findViewById(R.id.app_library_button).performClick();
        OSAppLibraryLayout library = TestSupport.find(launcher.mDragLayer, OSAppLibraryLayout.class).get(0);
        library.mSearchButton.performClick();
        // setQuery with submit false filters as typed. A query matching one item hides the tile
        // grid and leaves one result.
        library.mSearch.setQuery("a0", false);
        assertEquals(View.GONE, library.mTiles.getVisibility());
        assertEquals(1, library.mResults.getAdapter().getCount());
        // Back closes the library, which is then detached from the view tree.
        launcher.onBackPressed();
        assertNull(library.getParent());

        // The marker at index 1 moves the workspace to page 1.
        PageIndicator.getMarkers(launcher.mPageIndicator).get(1).performClick();
        assertEquals(1, launcher.mWorkspace.mCurrentPage);
        launcher.findViewById(R.id.voice_button).performClick();
        assertEquals(RecognizerIntent.ACTION_WEB_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());
        // The terms view is built fresh and never attached, yet its decline button still finishes
        // the launcher.
        new LauncherLoadingTermsView(launcher).findViewById(R.id.terms_decline).performClick();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theTipsAndTheGuideCloseAndTheAppsHeaderTicksAll() {
        ABCChoseAppsActivity picker = Robolectric.buildActivity(ABCChoseAppsActivity.class).setup().get();
        ParallelSpaceTipsDialog tips = new ParallelSpaceTipsDialog(picker);
        tips.show();
        tips.findViewById(R.id.tips_close).performClick();
        assertFalse(tips.isShowing());
        picker.findViewById(R.id.select_apps_header).performClick();
        // Clicking the header must tick the picker's own checkbox.
        assertTrue(ABCChoseAppsActivity.getCheckBox(picker).isChecked());
        IOSSelectUsedAppsActivity select = Robolectric.buildActivity(IOSSelectUsedAppsActivity.class).setup().get();
        select.findViewById(R.id.tips_close).performClick();
        // Closing the tips on the used-apps screen finishes it with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
    }

    @Test
    public void theToolboxDropsTidyAndControlCentreAndOffersPrime() {
        MineToolboxActivity box = Robolectric.buildActivity(MineToolboxActivity.class).setup().get();
        // The item right after the removed one gets its icon too.
        assertEquals(R.drawable.ic_tool_box_app_manage, box.getAppManagerItems().get(0).iconRes);
        // Each toolbox group is expected to hold exactly 3 items after the removals.
        assertEquals(3, box.getAppManagerItems().size());
        assertEquals(R.drawable.ic_battery_icon, box.getPhoneManagerItems().get(0).iconRes);
        assertEquals(3, box.getPhoneManagerItems().size());
        // Some alert dialog must already have been shown when the toolbox opens.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
