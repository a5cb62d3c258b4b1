/*
 * Tests a desktop item's menu, reached by a long press released without moving. It covers the icon
 * editor renaming an item and setting or resetting its icon from a picked picture, removing a
 * non-empty folder behind a confirm dialog, and a shortcut with no app asking which app to use.
 * start seeds a folder with id 10 holding one item, plus a shortcut with id 20, before the
 * launcher loads. row reads back what the editor saved.
 */
package com.model.launcher;

import static com.model.launcher.LauncherEditModeTest.count;
import static com.model.launcher.LauncherEditModeTest.insert;
import static com.model.launcher.LauncherEditModeTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.model.s.launcher.dialog.ChooseAppsLayout;
import com.model.s10.launcher.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** A desktop item's menu after a long press without moving, its icon editor and its confirm dialogs. */
@RunWith(RobolectricTestRunner.class)
public class LauncherItemEditTest {

    private static Launcher start() {
        // Folder row (itemType 2) with the fixed id 10 on screen 1; container 10 in the next row
        // puts that item inside it.
        insert(LauncherSettings.Favorites.CONTENT_URI, "_id", 10, "title", "Games", "container", -100, "screen", 1,
                "cellX", 3, "cellY", 3, "spanX", 1, "spanY", 1, "itemType", 2);
        insert(LauncherSettings.Favorites.CONTENT_URI, "title", "Game", "intent", "http://example.org/#Intent;end",
                "container", 10, "screen", 0, "cellX", 0, "cellY", 0, "spanX", 1, "spanY", 1, "itemType", 0);
        // Row 20 is the shortcut that the last test treats as having no app to open it.
        insert(LauncherSettings.Favorites.CONTENT_URI, "_id", 20, "title", "Link", "intent", "com.model.s10.launcher://add_app_icon#Intent;end",
                "container", -100, "screen", 1, "cellX", 2, "cellY", 3, "spanX", 1, "spanY", 1, "itemType", 0);
        return TestSupport.startLauncher().get();
    }

    private static void menu(Launcher launcher, View item, int entry) {
        item.performLongClick();
        // Releasing on the drag layer right after the long press, with no move between, brings up
        // the menu rather than a drag; the settle lets the menu appear before the latest popup is
        // read.
        launcher.mDragLayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        TestSupport.settle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(entry));
    }

    /** Renames the item in the icon editor and gives it a picked picture as its icon. */
    private static void renameWithPicture(Launcher launcher, View item, String title) {
        menu(launcher, item, R.string.edit);
        AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) editor.findViewById(R.id.info_edit_text)).setText(title);
        editor.findViewById(R.id.info_edit_change_icon).performClick();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is registered as the content of a test URI; the change-icon button must have
        // asked for GET_CONTENT, and that request then gets the URI back as its result before the
        // editor is confirmed.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://pictures/1");
        shadowOf(launcher.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
        ok(editor);
    }

    private static void resetIcon(Launcher launcher, View item) {
        menu(launcher, item, R.string.edit);
        AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
        editor.findViewById(R.id.info_edit_reset_icon).performClick();
        ok(editor);
    }

    /** The row's title, icon type and whether it has an icon. */
    private static String row(long id) {
        try (Cursor c = TestSupport.context().getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI,
                new String[] {"title", "iconType", "icon"}, "_id=?", new String[] {String.valueOf(id)}, null)) {
            c.moveToFirst();
            // For example "Docs 2 true" is title Docs, iconType 2 and a stored icon; moveToFirst
            // is not checked, so an unknown id throws.
            return c.getString(0) + " " + c.getString(1) + " " + !c.isNull(2);
        }
    }

    @Test
    public void iconEditorRenamesChangesAndResetsAShortcut() {
        Launcher launcher = start();
        BubbleTextView link = TestSupport.icon(launcher, "Link");
        renameWithPicture(launcher, link, "Docs");
        // With a picture the shortcut has iconType 2 and an icon blob; the reset brings it back to
        // iconType 0 with no blob.
        assertEquals("Docs 2 true", row(20));
        assertEquals("Docs", link.getText().toString());
        resetIcon(launcher, link);
        assertEquals("Docs 0 false", row(20));
    }

    @Test
    public void iconEditorRenamesAFolderAndChangesAndResetsItsIcon() {
        Launcher launcher = start();
        FolderIcon folder = TestSupport.find(launcher.mDragLayer, FolderIcon.class).get(0);
        renameWithPicture(launcher, folder, "Play");
        assertEquals("Play 2 true", row(10));
        assertEquals("Play", folder.mFolderName.getText().toString());
        resetIcon(launcher, folder);
        // Unlike the shortcut, the folder still has an icon blob after the reset; only its icon
        // type goes back to 0.
        assertEquals("Play 0 true", row(10));
    }

    @Test
    public void removingAFullFolderAsksFirst() {
        Launcher launcher = start();
        // The folder holds one item, so removal asks first, and the child row remains until the
        // dialog is confirmed; afterwards the folder row, its child and the folder view are all
        // gone.
        menu(launcher, TestSupport.find(launcher.mDragLayer, FolderIcon.class).get(0), R.string.remove);
        assertEquals(1, count(LauncherSettings.Favorites.CONTENT_URI, "container", 10));
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, count(LauncherSettings.Favorites.CONTENT_URI, "_id", 10));
        assertEquals(0, count(LauncherSettings.Favorites.CONTENT_URI, "container", 10));
        assertTrue(TestSupport.find(launcher.mDragLayer, FolderIcon.class).isEmpty());
    }

    @Test
    public void aShortcutWithoutItsAppLetsTheUserPickOne() {
        ComponentName mail = TestSupport.installApp("org.example.mail", "Mail");
        Launcher launcher = start();
        BubbleTextView link = TestSupport.icon(launcher, "Link");
        // Runs once with set default unchecked and once checked; each time, picking Mail in the
        // grid must start it with new-task and reset-task-if-needed flags and close the chooser.
        for (boolean setDefault : new boolean[] {false, true}) {
            link.performClick();
            ChooseAppsLayout chooser = TestSupport.find(launcher.mDragLayer, ChooseAppsLayout.class).get(0);
            ((CheckBox) chooser.findViewById(R.id.choose_apps_set_default)).setChecked(setDefault);
            GridView grid = chooser.findViewById(R.id.choose_apps_grid);
            for (int i = 0; i < grid.getCount(); i++) {
                if (mail.equals(((AppInfo) grid.getItemAtPosition(i)).componentName)) {
                    grid.performItemClick(null, i, i);
                }
            }
            // The start is read from the application's shadow rather than the launcher's.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(mail, started.getComponent());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, started.getFlags());
            assertNull(chooser.getParent());
        }
        // After the choices, the shortcut takes the app's label, and its saved intent names the
        // app's component.
        assertEquals("Mail", link.getText().toString());
        try (Cursor c = TestSupport.context().getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI,
                new String[] {"intent"}, "_id=?", new String[] {"20"}, null)) {
            c.moveToFirst();
            assertTrue(c.getString(0).contains(mail.flattenToShortString()));
        }
    }
}
