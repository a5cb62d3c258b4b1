/*
 * Covers adding apps to an existing folder. The first test follows the full round trip: the
 * launcher requests the picker for a result, the test feeds that request into
 * ABCChoseAppsActivity, ticks one entry, confirms, and hands the picker's result back to the
 * launcher. The second calls addAppsToFolder directly for a folder whose icon was removed from a
 * page that is not the current one. Both tests check the model's folder contents, the database row
 * or the workspace, and the folder view together.
 */
package com.model.launcher;

import static com.model.launcher.LauncherEditModeTest.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FolderAddAppsTest {

    /**
     * Collects the folder's item titles in content order so duplicates can be counted.
     */
    private static ArrayList<String> titles(FolderInfo folder) {
        ArrayList<String> titles = new ArrayList<>();
        for (ShortcutInfo item : folder.contents) {
            titles.add(item.title.toString());
        }
        return titles;
    }

    @Test
    public void theAppsPickedForAFolderJoinItOnceEach() {
        // The seeded folder holds one item, titled "A0" by the assertions below.
        long id = DragAndDropTest.seedFolder(1).id;
        TestSupport.installApp("org.example.mail", "Mail");
        Launcher launcher = TestSupport.startLauncher().get();
        FolderInfo folder = LauncherModel.sBgDataModel.folders.get(id);
        launcher.requestAddAppsToFolder(folder);
        Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
        ABCChoseAppsActivity picker = Robolectric.buildActivity(ABCChoseAppsActivity.class, request).setup().get();
        // Clicks the picker's checkbox before confirming, so the result intent carries the picked
        // apps.
        ABCChoseAppsActivity.getCheckBox(picker).performClick();
        picker.findViewById(R.id.select_apps_ok).performClick();
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.settle();

        // Each title must appear exactly once, so an app already in the folder is not added a
        // second time.
        assertEquals(1, Collections.frequency(titles(folder), "A0"));
        assertEquals(1, Collections.frequency(titles(folder), "Mail"));
        // The database row for Mail must name the folder's id as its container, so the change is
        // stored and not only shown.
        assertEquals(id, DragAndDropTest.column(launcher, "title='Mail' AND container=" + id, "container"));
        FolderIcon icon = TestSupport.find(launcher.mWorkspace, FolderIcon.class).get(0);
        // The open folder view must show one child per item in the model, no more and no fewer.
        assertEquals(folder.contents.size(), icon.mFolder.mContent.mShortcutsAndWidgets.getChildCount());
    }

    @Test
    public void aFolderWithoutIconOnAnotherPageIsPlacedThereAndShown() {
        // Two pages are created, with ids 1 and 2 at ranks 0 and 1, and the folder is stored on
        // page 2 at cell (1, 2).
        insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, "_id", 1, "screenRank", 0);
        insert(LauncherSettings.WorkspaceScreens.CONTENT_URI, "_id", 2, "screenRank", 1);
        FolderInfo seeded = new FolderInfo();
        seeded.title = "Tools";
        LauncherModel.addItemToDatabase(TestSupport.context(), seeded, LauncherSettings.Favorites.CONTAINER_DESKTOP, 2, 1, 2);
        ComponentName mail = TestSupport.installApp("org.example.mail", "Mail");
        Launcher launcher = TestSupport.startLauncher().get();
        CellLayout page = launcher.mWorkspace.getScreenWithId(2);
        // Removing the view leaves the folder in the model with no icon on screen, while the
        // launcher stays on page 0.
        page.removeItemView(page.getChildAt(1, 2));
        assertEquals(0, launcher.mWorkspace.mCurrentPage);

        ArrayList<AppInfo> apps = new ArrayList<>();
        apps.add(new AppInfo(mail, "Mail", null));
        FolderInfo folder = LauncherModel.sBgDataModel.folders.get(seeded.id);
        // Adding to that folder moves the workspace to the folder's page, rank 1, and builds a new
        // icon in the empty cell for the same FolderInfo, holding the one added app.
        launcher.addAppsToFolder(folder, apps, false);
        TestSupport.settle();

        assertEquals(1, launcher.mWorkspace.mCurrentPage);
        FolderIcon icon = (FolderIcon) page.getChildAt(1, 2);
        assertSame(folder, icon.mInfo);
        assertEquals(1, icon.mFolder.mContent.mShortcutsAndWidgets.getChildCount());
    }
}
