/*
 * Covers turning a desktop folder into an expanded tile through the item's popup menu, and the
 * screen that sets how such tiles look. The expand helper presses the menu entry through the
 * popup's listener, the same way a user's pick would arrive, and the tests then check both the
 * workspace views and the span saved in the database. Whether the folder expands depends on free
 * cells next to it, so one test leaves room and the other fills a neighbouring cell. The last test
 * drives FolderSuperConfigActivity and reads the saved values back through SettingData.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;

import com.model.s.launcher.folder.FolderSuperConfigActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class FolderExpandTest {

    /**
     * Shows the item's popup menu, then calls its click listener with the entry whose id is
     * R.string.folder_expand.
     */
    private static void expand(Launcher launcher, View folder) {
        launcher.showItemMenu(folder);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.string.folder_expand));
    }

    @Test
    public void anExpandedFolderIsATileOfItsIconsThatOpensIt() {
        // The folder holds two items and is moved to page 1, cell (2, 2), where the cells needed
        // around it are empty.
        LauncherModel.moveItemInDatabase(TestSupport.context(), DragAndDropTest.seedFolder(2), LauncherSettings.Favorites.CONTAINER_DESKTOP, 1, 2, 2);
        Launcher launcher = TestSupport.startLauncher().get();
        expand(launcher, TestSupport.find(launcher.mWorkspace, FolderIcon.class).get(0));

        FolderExpandLayout tile = TestSupport.find(launcher.mWorkspace, FolderExpandLayout.class).get(0);
        // The tile grows to two cells tall and the stored row for the folder, itemType 2, gets
        // spanX 2, so the new size is saved as well as shown.
        assertEquals(2, ((CellLayout.LayoutParams) tile.getLayoutParams()).cellVSpan);
        assertEquals(2, DragAndDropTest.column(launcher, "itemType=2", "spanX"));
        // Clicking the preview opens the folder, whose overlay must then be attached to the drag
        // layer.
        tile.findViewById(R.id.folder_expand_preview).performClick();
        TestSupport.settle();
        assertEquals(launcher.mDragLayer, Folder.getOverlayView(tile.mFolderIcon.mFolder).getParent());
    }

    @Test
    public void aFolderNextToAnotherItemStaysAnIcon() {
        // The folder sits at (2, 2) and Mail at (3, 3); a 2 x 2 tile would cover columns 2 to 3
        // and rows 2 to 3, which includes Mail's cell, so the folder cannot grow.
        LauncherModel.moveItemInDatabase(TestSupport.context(), DragAndDropTest.seedFolder(1), LauncherSettings.Favorites.CONTAINER_DESKTOP, 1, 2, 2);
        LauncherModel.addItemToDatabase(TestSupport.context(), new ShortcutInfo(new AppInfo(TestSupport.installApp("org.example.mail", "Mail"), "Mail", null)),
                LauncherSettings.Favorites.CONTAINER_DESKTOP, 1, 3, 3);
        Launcher launcher = TestSupport.startLauncher().get();
        expand(launcher, TestSupport.find(launcher.mWorkspace, FolderIcon.class).get(0));

        assertTrue(TestSupport.find(launcher.mWorkspace, FolderExpandLayout.class).isEmpty());
        // The stored span also stays at 1, so nothing is saved in that case either.
        assertEquals(1, DragAndDropTest.column(launcher, "itemType=2", "spanX"));
    }

    @Test
    public void theSuperFolderSettingsSaveColumnsTitleAndTileColour() {
        FolderSuperConfigActivity settings = Robolectric.setupActivity(FolderSuperConfigActivity.class);
        settings.findViewById(R.id.super_config_columns_4).performClick();
        // This click turns the title off; the read below expects false.
        settings.findViewById(R.id.super_config_show_title).performClick();
        settings.findViewById(R.id.super_config_background).performClick();
        FolderMenuTest.pickRed();

        assertEquals(4, SettingData.getSuperFolderColumns(settings));
        assertFalse(SettingData.getSuperFolderShowTitle(settings));
        // The red swatch keeps the alpha of the colour the picker started from.
        assertEquals(0x78F44336, SettingData.getSuperFolderBackgroundColor(settings));
        // The back button finishes the screen.
        settings.findViewById(R.id.super_config_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
