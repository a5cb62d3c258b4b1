/*
 * Drives drags on the launcher by feeding raw MotionEvents to its drag layer, then checks the
 * views during the drag and the favorites rows after the drop. The centre, touch and press helpers
 * are shared with the widget and dock tests. The column and seedFolder helpers read or seed the
 * favorites database, and seeding must happen before the launcher starts. A drag always runs in
 * the order press, one or more moves, then up. settle is called wherever the result comes from
 * animations or posted work.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DragAndDropTest {

    /**
     * getDrawingRect gives the view's own bounds, and the offset maps them into drag layer
     * coordinates. The point can then go straight to dispatchTouchEvent.
     */
    static float[] centre(Launcher launcher, View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        launcher.mDragLayer.offsetDescendantRectToMyCoords(view, rect);
        return new float[] {rect.exactCenterX(), rect.exactCenterY()};
    }

    static void touch(Launcher launcher, int action, float[] at) {
        // Events go directly to the drag layer with down time and event time both 0, so no real
        // timing takes part.
        launcher.mDragLayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0));
    }

    /** Presses the item long; the drag layer takes the touch at the next move. */
    static void press(Launcher launcher, View item) {
        // The down comes first so the long click can start a drag, and the move lands on the same
        // point so the item is not shifted.
        touch(launcher, MotionEvent.ACTION_DOWN, centre(launcher, item));
        item.performLongClick();
        touch(launcher, MotionEvent.ACTION_MOVE, centre(launcher, item));
    }

    /** Before the start: a folder in the first cell with the new apps A0, A1... */
    static FolderInfo seedFolder(int items) {
        FolderInfo folder = new FolderInfo();
        folder.title = "Folder";
        // The folder takes screen 1, cell 0,0, and gets its id when it is added.
        LauncherModel.addItemToDatabase(TestSupport.context(), folder, LauncherSettings.Favorites.CONTAINER_DESKTOP, 1, 0, 0);
        for (int i = 0; i < items; i++) {
            ComponentName app = TestSupport.installApp("org.example.a" + i, "A" + i);
            // Each app is stored with the folder's id as its container and cellX i, so the
            // contents follow the order of i.
            LauncherModel.addItemToDatabase(TestSupport.context(), new ShortcutInfo(new AppInfo(app, "A" + i, null)), folder.id, 0, i, 0);
        }
        return folder;
    }

    /** The column of the first favorites row that matches, or -1 when there is none. */
    static long column(Launcher launcher, String where, String column) {
        // The where text is passed as a raw selection and only the first matching row is read, so
        // it must single out one row.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null, where, null, null)) {
            return c.moveToFirst() ? c.getLong(c.getColumnIndexOrThrow(column)) : -1;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongPressLiftsAnIconAndADropOnAFreeCellMovesIt() {
        TestSupport.installApp("org.example.mail", "Mail");
        Launcher launcher = TestSupport.startLauncher().get();
        BubbleTextView mail = TestSupport.icon(launcher, "Mail");
        press(launcher, mail);
        DragView lifted = launcher.mDragLayer.mDragView;
        // The lifted view's left edge sits half the icon's width left of the icon's centre, within
        // 1 pixel.
        assertEquals(centre(launcher, mail)[0] - mail.getWidth() / 2f, lifted.getTranslationX(), 1);
        Bitmap picture = ((BitmapDrawable) lifted.getDrawable()).getBitmap();
        // Compared with an empty bitmap of the same size and config, the drag picture must differ,
        // so something was drawn into it.
        assertFalse(picture.sameAs(Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), picture.getConfig())));
        assertEquals(View.INVISIBLE, mail.getVisibility());

        CellLayout page = launcher.mWorkspace.getCurrentLayout();
        float[] corner = centre(launcher, page);
        // Half the page minus half a cell, in each direction from the page centre, reaches the
        // middle of the bottom-right cell. For example, a 400-wide page with 100-wide cells gives
        // centre + 150, the middle of the last column.
        float[] to = {corner[0] + (page.getWidth() - page.mCellWidth) / 2f, corner[1] + (page.getHeight() - page.mCellHeight) / 2f};
        touch(launcher, MotionEvent.ACTION_MOVE, to);
        touch(launcher, MotionEvent.ACTION_UP, to);
        // Right after the up, the drag view is still in the drag layer during the drop, and only
        // settling removes it.
        assertEquals(launcher.mDragLayer, lifted.getParent());
        TestSupport.settle();
        assertNull(lifted.getParent());
        assertEquals(View.VISIBLE, mail.getVisibility());
        assertEquals(page.getCountX() - 1, column(launcher, "title='Mail'", "cellX"));
        assertEquals(page.getCountY() - 1, column(launcher, "title='Mail'", "cellY"));
    }

    @Test
    public void aShortcutOverAShortcutRingsItAndTheDropMakesAFolderOfBoth() {
        TestSupport.installApp("org.example.mail", "Mail");
        TestSupport.installApp("org.example.notes", "Notes");
        Launcher launcher = TestSupport.startLauncher().get();
        CellLayout page = launcher.mWorkspace.getCurrentLayout();
        float[] notes = centre(launcher, TestSupport.icon(launcher, "Notes"));
        press(launcher, TestSupport.icon(launcher, "Mail"));
        touch(launcher, MotionEvent.ACTION_MOVE, notes);
        TestSupport.settle();
        FolderIcon.FolderRingAnimator ring = page.mFolderRings.get(0);
        // Hovering over Notes must grow the folder ring to 1.3 times its base size.
        assertEquals(ring.mBaseSize * 1.3f, ring.mOuterRingSize, 0.01f);

        touch(launcher, MotionEvent.ACTION_UP, notes);
        TestSupport.settle();
        // The drop makes a new folder, and both rows' container must become that folder's id.
        long folder = TestSupport.find(page, FolderIcon.class).get(0).mInfo.id;
        assertEquals(folder, column(launcher, "title='Mail'", "container"));
        assertEquals(folder, column(launcher, "title='Notes'", "container"));
    }

    @Test
    public void aShortcutOverAFolderHidesItsPlateAndTheDropShowsTheLastPreviewPageAWhile() {
        // Six apps already fill the folder, so Mail becomes the seventh.
        FolderInfo seeded = seedFolder(6);
        TestSupport.installApp("org.example.mail", "Mail");
        Launcher launcher = TestSupport.startLauncher().get();
        FolderIcon folder = TestSupport.find(launcher.mWorkspace, FolderIcon.class).get(0);
        BubbleTextView mail = TestSupport.icon(launcher, "Mail");
        press(launcher, mail);
        touch(launcher, MotionEvent.ACTION_MOVE, centre(launcher, folder));
        // Hovering over the folder hides its preview background.
        assertEquals(View.INVISIBLE, folder.mPreviewBackground.getVisibility());
        touch(launcher, MotionEvent.ACTION_MOVE, centre(launcher, mail));
        TestSupport.settle();
        // With customIcon set, the background must stay visible even while hovered, so hiding
        // depends on that flag.
        folder.mInfo.customIcon = true;
        touch(launcher, MotionEvent.ACTION_MOVE, centre(launcher, folder));
        assertEquals(View.VISIBLE, folder.mPreviewBackground.getVisibility());
        folder.mInfo.customIcon = false;

        touch(launcher, MotionEvent.ACTION_UP, centre(launcher, folder));
        // Just after the drop, the preview shows a page other than the first, and only after
        // settling does it return to the first page.
        assertFalse(folder.mPreviewProvider.isFirstPage);
        TestSupport.settle();
        assertTrue(folder.mPreviewProvider.isFirstPage);
        assertEquals(seeded.id, column(launcher, "title='Mail'", "container"));
        // Six seeded apps plus Mail make seven.
        assertEquals(7, folder.mInfo.contents.size());
    }

    @Test
    public void aFolderOverAnIconWigglesTheIconAndEachWiggleStartsFromRest() {
        seedFolder(1);
        TestSupport.installApp("org.example.mail", "Mail");
        Launcher launcher = TestSupport.startLauncher().get();
        CellLayout page = launcher.mWorkspace.getCurrentLayout();
        BubbleTextView mail = TestSupport.icon(launcher, "Mail");
        // The 5-pixel offset shows whether the wiggle starts from its own rest position or from
        // the icon's current translation.
        mail.setTranslationX(5);
        press(launcher, TestSupport.find(page, FolderIcon.class).get(0));
        touch(launcher, MotionEvent.ACTION_MOVE, centre(launcher, mail));
        TestSupport.settle();
        CellLayout.ReorderHintAnimation hint = page.mReorderHints.get(0);
        assertEquals(mail, hint.child);
        // The hint starts at 0 despite the offset of 5.
        assertEquals(0, hint.initDeltaX, 0);
        // A folder dragged over an icon wiggles it but must not draw a folder ring.
        assertTrue(page.mFolderRings.isEmpty());
    }
}
