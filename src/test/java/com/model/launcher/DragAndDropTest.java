package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DragAndDropTest {

    static float[] centre(Launcher launcher, View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        launcher.mDragLayer.offsetDescendantRectToMyCoords(view, rect);
        return new float[] {rect.exactCenterX(), rect.exactCenterY()};
    }

    static void touch(Launcher launcher, int action, float[] at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
        launcher.mDragLayer.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /** Presses the item long; the drag layer takes the touch on the next move. */
    static void press(Launcher launcher, View item) {
        float[] from = centre(launcher, item);
        touch(launcher, MotionEvent.ACTION_DOWN, from);
        item.performLongClick();
        touch(launcher, MotionEvent.ACTION_MOVE, from);
    }

    /** Presses the item long and moves it over the point. */
    static void dragOver(Launcher launcher, View item, float[] to) {
        press(launcher, item);
        touch(launcher, MotionEvent.ACTION_MOVE, to);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A folder at the first cell of the first page holding new apps "A0".."An-1", before the launcher starts. */
    static FolderInfo seedFolder(int items) {
        FolderInfo folder = new FolderInfo();
        folder.title = "Folder";
        LauncherModel.addItemToDatabase(TestSupport.context(), folder, LauncherSettings$Favorites.CONTAINER_DESKTOP, 1, 0, 0);
        for (int i = 0; i < items; i++) {
            ComponentName app = TestSupport.installApp("org.example.a" + i, "A" + i);
            LauncherModel.addItemToDatabase(TestSupport.context(), new ShortcutInfo(new AppInfo(app, "A" + i, null)), folder.id, 0, i, 0);
        }
        return folder;
    }

    static long column(Launcher launcher, String title, String column) {
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings$Favorites.CONTENT_URI, null, "title=?", new String[] {title}, null)) {
            c.moveToFirst();
            return c.getLong(c.getColumnIndexOrThrow(column));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongPressLiftsAnIconAndADropOnAFreeCellMovesIt() {
        TestSupport.installApp("org.example.mail", "Mail");
        Launcher launcher = TestSupport.startLauncher().get();
        BubbleTextView mail = TestSupport.icon(launcher, "Mail");
        CellLayout page = launcher.mWorkspace.getCurrentLayout();
        float[] from = centre(launcher, mail);
        press(launcher, mail);
        DragView lifted = launcher.mDragLayer.mDragView;
        assertEquals(from[0] - mail.getWidth() / 2f, lifted.getTranslationX(), 1);
        Bitmap picture = ((BitmapDrawable) lifted.getDrawable()).getBitmap();
        assertFalse(picture.sameAs(Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), picture.getConfig())));
        assertEquals(View.INVISIBLE, mail.getVisibility());

        int x = page.getCountX() - 1;
        int y = page.getCountY() - 1;
        float[] to = cell(launcher, page, x, y);
        touch(launcher, MotionEvent.ACTION_MOVE, to);
        touch(launcher, MotionEvent.ACTION_UP, to);
        assertEquals(launcher.mDragLayer, lifted.getParent());
        TestSupport.settle();

        assertNull(lifted.getParent());
        assertEquals(View.VISIBLE, mail.getVisibility());
        assertEquals(x, column(launcher, "Mail", "cellX"));
        assertEquals(y, column(launcher, "Mail", "cellY"));
    }

    @Test
    public void aShortcutOverAShortcutRingsItAndTheDropMakesAFolderOfBoth() {
        TestSupport.installApp("org.example.mail", "Mail");
        TestSupport.installApp("org.example.notes", "Notes");
        Launcher launcher = TestSupport.startLauncher().get();
        BubbleTextView notes = TestSupport.icon(launcher, "Notes");
        CellLayout page = launcher.mWorkspace.getCurrentLayout();
        float[] to = centre(launcher, notes);
        dragOver(launcher, TestSupport.icon(launcher, "Mail"), to);
        FolderIcon$FolderRingAnimator ring = page.mFolderRings.get(0);
        assertEquals(ring.mBaseSize * 1.3f, ring.mOuterRingSize, 0.01f);

        touch(launcher, MotionEvent.ACTION_UP, to);
        TestSupport.settle();
        FolderIcon folder = TestSupport.find(page, FolderIcon.class).get(0);
        assertEquals(folder.mInfo.id, column(launcher, "Mail", "container"));
        assertEquals(folder.mInfo.id, column(launcher, "Notes", "container"));
        assertEquals(LauncherSettings$Favorites.ITEM_TYPE_FOLDER, column(launcher, "Folder", "itemType"));
        assertTrue(page.mFolderRings.isEmpty());
    }

    @Test
    public void aShortcutOverAFolderHidesItsPlateAndTheDropShowsTheLastPreviewPageAWhile() {
        FolderInfo seeded = seedFolder(6);
        TestSupport.installApp("org.example.mail", "Mail");
        Launcher launcher = TestSupport.startLauncher().get();
        CellLayout page = launcher.mWorkspace.getCurrentLayout();
        FolderIcon folder = TestSupport.find(page, FolderIcon.class).get(0);
        BubbleTextView mail = TestSupport.icon(launcher, "Mail");
        float[] to = centre(launcher, folder);
        dragOver(launcher, mail, to);
        assertEquals(View.INVISIBLE, folder.mPreviewBackground.getVisibility());
        touch(launcher, MotionEvent.ACTION_MOVE, cell(launcher, page, 3, 3));
        shadowOf(Looper.getMainLooper()).idle();
        folder.mInfo.customIcon = true;
        touch(launcher, MotionEvent.ACTION_MOVE, to);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, folder.mPreviewBackground.getVisibility());
        folder.mInfo.customIcon = false;

        touch(launcher, MotionEvent.ACTION_UP, to);
        assertFalse(folder.mPreviewProvider.isFirstPage);
        TestSupport.settle();
        assertEquals(seeded.id, column(launcher, "Mail", "container"));
        assertEquals(7, folder.mInfo.contents.size());
        assertTrue(folder.mPreviewProvider.isFirstPage);
        assertEquals(View.VISIBLE, folder.mPreviewBackground.getVisibility());
    }

    @Test
    public void aFolderOverAnIconWigglesTheIconAndEachWiggleStartsFromRest() {
        seedFolder(1);
        TestSupport.installApp("org.example.mail", "Mail");
        Launcher launcher = TestSupport.startLauncher().get();
        CellLayout page = launcher.mWorkspace.getCurrentLayout();
        BubbleTextView mail = TestSupport.icon(launcher, "Mail");
        mail.setTranslationX(5);
        dragOver(launcher, TestSupport.find(page, FolderIcon.class).get(0), centre(launcher, mail));
        CellLayout$ReorderHintAnimation hint = page.mReorderHints.get(0);
        assertEquals(mail, hint.child);
        assertEquals(0, hint.initDeltaX, 0);
        assertTrue(page.mFolderRings.isEmpty());
    }

    static float[] cell(Launcher launcher, CellLayout page, int x, int y) {
        float[] centre = centre(launcher, page);
        return new float[] {centre[0] + (x + 0.5f) * page.mCellWidth - page.getWidth() / 2f,
                centre[1] + (y + 0.5f) * page.mCellHeight - page.getHeight() / 2f};
    }
}
