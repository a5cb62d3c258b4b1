/*
 * Exercises the app drawer's settings from end to end: preferences are changed through
 * ABCDrawerPrefActivity dialogs or the drawer's own buttons, and the launcher is then opened on
 * the drawer so the tests can read colours, grid size, paging and icon order from the live views.
 * The helpers share one pattern: tap a preference, click a row of the newest dialog, then drain
 * the main looper so the work that click posts has run before anything is asserted. Custom
 * ordering is seeded through DrawerResortManager, and both the drag editor and the hide-apps
 * screen are checked by what they leave in storage and in the drawer.
 */
package com.model.launcher;

import static com.model.launcher.LauncherSettingTest.dialog;
import static com.model.launcher.LauncherSettingTest.pickGrid;
import static com.model.launcher.LauncherSettingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.model.s.draggablegridviewpager.DraggableGridViewPager;
import com.model.s.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.s.launcher.data.DrawerResortManager;
import com.model.s.launcher.hide.HideAppsShowActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerSettingsTest {

    /**
     * Opens the list dialog behind the preference key and picks the row at index item. The looper
     * is idled afterwards because the choice is applied by posted work, so a read taken straight
     * after the click could still see the old value.
     */
    private static void choose(ABCDrawerPrefActivity prefs, String key, int item) {
        tap(prefs, key);
        dialog().getListView().performItemClick(null, item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the drawer without animation and waits for layout to finish, so that pages, children
     * and sizes can be read at once; the same launcher is returned so calls can be chained.
     */
    private static Launcher showDrawer(Launcher launcher) {
        launcher.showAllApps(false, true);
        TestSupport.settle();
        return launcher;
    }

    /**
     * Reads the label of the cell at column 0, row 0 on the drawer's first page, which is the
     * first app in whatever order the drawer uses.
     */
    private static String firstInDrawer(Launcher launcher) {
        return ((BubbleTextView) ((CellLayout) launcher.mAppsCustomizeContent.getChildAt(0)).getChildAt(0, 0)).getText().toString();
    }

    @Test
    public void styleLayoutAndGridShowInTheDrawer() {
        // Ten apps are enough to fill more than one page of a 3 x 3 grid, so a second page exists
        // for the spacing check below.
        for (int i = 0; i < 10; i++) {
            TestSupport.installApp("org.example.app" + i, "App " + i);
        }
        Launcher launcher = TestSupport.startLauncher().get();
        ABCDrawerPrefActivity prefs = Robolectric.buildActivity(ABCDrawerPrefActivity.class).setup().get();
        // Row 1 of the style list is the light style, row 1 of the orientation list sets the
        // paging direction, and the grid is set to 3 x 3.
        choose(prefs, "pref_drawer_bg_color_style", 1);
        choose(prefs, "pref_drawer_orientation", 1);
        tap(prefs, "pref_drawer_grid");
        pickGrid(3, 3);

        showDrawer(launcher);
        assertEquals(0xFFF2F2F2, ((ColorDrawable) launcher.mAppsCustomizePane.getBackground()).getColor());
        AppsCustomizePagedView pane = launcher.mAppsCustomizeContent;
        // The light style turns the labels black.
        assertEquals(0xFF000000, TestSupport.find(pane, BubbleTextView.class).get(0).getCurrentTextColor());
        assertEquals(3, ((CellLayout) pane.getChildAt(0)).getCountX());
        // With one page per pane height, the second page's top sits exactly one pane height below
        // the first; a pane 900 pixels high expects page 1 at 900 when page 0 is at 0. Horizontal
        // paging would give a gap of 0 here, so the assertion fails.
        assertEquals(pane.getHeight(), pane.getChildAt(1).getTop() - pane.getChildAt(0).getTop());

        // The dark style turns them white again.
        choose(prefs, "pref_drawer_bg_color_style", 2);
        // Only the stored label colour is read here; the drawer is not opened again.
        assertEquals(0xFFFFFFFF, SettingData.getDrawerIconLabelColor(prefs));
    }

    @Test
    public void theDrawerBarSetsLayoutSortAndColour() {
        TestSupport.installApp("org.example.alpha", "Alpha");
        Launcher launcher = showDrawer(TestSupport.startLauncher().get());
        // The layout and sort buttons each open a list dialog, and row 2 is chosen in both before
        // the looper is drained once for the two choices.
        launcher.findViewById(R.id.drawer_layout).performClick();
        dialog().getListView().performItemClick(null, 2, 2);
        launcher.findViewById(R.id.drawer_sort).performClick();
        dialog().getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // N Style with the colour sort.
        assertTrue(launcher.mAppsCustomizeContent.mColorSort);

        launcher.findViewById(R.id.drawer_color).performClick();
        FolderMenuTest.pickRed();
        // The stored colour reaches the drawer pane with alpha 0x60, which is 96 out of 255.
        assertEquals(0x60F44336, ((ColorDrawable) launcher.mAppsCustomizePane.getBackground()).getColor());
    }

    @Test
    public void aCustomStylePicksItsColour() {
        ABCDrawerPrefActivity prefs = Robolectric.buildActivity(ABCDrawerPrefActivity.class).setup().get();
        // Row 5 of the style list is the custom entry, which opens the colour picker instead of
        // applying a fixed colour.
        choose(prefs, "pref_drawer_bg_color_style", 5);
        FolderMenuTest.pickRed();
        assertEquals(0x60F44336, SettingData.getDrawerBgColor(prefs));
        assertEquals("Custom", SettingData.getDrawerBgColorStyle(prefs));
    }

    @Test
    public void customOrderShowsInTheDrawer() {
        ComponentName zulu = TestSupport.installApp("org.example.zulu", "Zulu");
        TestSupport.installApp("org.example.alpha", "Alpha");
        Launcher launcher = TestSupport.startLauncher().get();
        // Zulu is saved at custom position 0, yet the drawer still starts with Alpha, because the
        // saved positions only take effect once the sort setting is changed.
        DrawerResortManager.getInstance(launcher).insert(new DrawerResortManager.SortApps(zulu.flattenToString(), 0));
        assertEquals("Alpha", firstInDrawer(showDrawer(launcher)));

        // Row 1 of the sort list switches the drawer to the custom order, and reopening it puts
        // Zulu first.
        choose(Robolectric.buildActivity(ABCDrawerPrefActivity.class).setup().get(), "pref_apps_sort", 1);
        assertEquals("Zulu", firstInDrawer(showDrawer(launcher)));
    }

    @Test
    public void customSortOpensTheEditorWhereADraggedAppsPlaceIsSaved() {
        TestSupport.installApp("org.example.alpha", "Alpha");
        TestSupport.installApp("org.example.bravo", "Bravo");
        TestSupport.installApp("org.example.charlie", "Charlie");
        Launcher launcher = TestSupport.startLauncher().get();
        // The launcher reacts to a broadcast on its own package name plus ".customSort" by
        // starting the drag editor, which is the activity the next assertion expects.
        launcher.sendBroadcast(new Intent(launcher.getPackageName() + ".customSort").setPackage(launcher.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DraggableGridViewPagerTestActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        DraggableGridViewPagerTestActivity editor = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup().get();
        DraggableGridViewPager pager = editor.findViewById(R.id.draggable_grid_view_pager);
        // The arithmetic assumes four columns: on a pager 480 pixels wide a cell is 120, the touch
        // at cell / 2 is x = 60 in the first column, and y at a tenth of the height stays in the
        // first row.
        float cell = pager.getWidth() / 4f;
        float y = pager.getHeight() / 10f;
        String first = ((ItemInfo) pager.getChildAt(0).getTag()).componentName.flattenToString();
        Duration longPress = Duration.ofMillis(ViewConfiguration.getLongPressTimeout());
        // A tap lifts no app.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell / 2, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cell / 2, y, 0));
        // Lifting the finger before the long-press timeout cancels the lift, so after idling for
        // the whole timeout no drag has started and dragIndex stays -1.
        shadowOf(Looper.getMainLooper()).idleFor(longPress);
        assertEquals(-1, pager.dragIndex);
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell / 2, y, 0));
        // Holding the press for the full timeout lifts the app under it, index 0.
        shadowOf(Looper.getMainLooper()).idleFor(longPress);
        assertEquals(0, pager.dragIndex);
        // Moving to cell * 2.5, x = 300 in the example, drops the app in the middle of the third
        // column, which is why its saved position is expected to be 2.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cell * 2.5f, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cell * 2.5f, y, 0));
        editor.findViewById(R.id.drag_save).performClick();

        assertEquals(2, (int) DrawerResortManager.getInstance(editor).getPositions().get(first));
        // Saving from the editor also switches the sort setting to value 3.
        assertEquals(3, SettingData.getAppsSort(editor));
        assertTrue(editor.isFinishing());
        // A second, fresh editor checks that the close button finishes the activity as well.
        editor = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup().get();
        editor.findViewById(R.id.drag_close).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void hiddenAppsLeaveTheDrawer() {
        TestSupport.installApp("org.example.mail", "Mail");
        Launcher launcher = TestSupport.startLauncher().get();
        HideAppsShowActivity hide = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        ListView list = hide.findViewById(R.id.hide_apps_list);
        // Every list row whose label is "Mail" is clicked, so the check does not depend on where
        // Mail sits in the list.
        for (int i = 0; i < list.getCount(); i++) {
            if ("Mail".equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(null, i, 0);
            }
        }
        hide.findViewById(R.id.hide_apps_done).performClick();
        assertTrue(hide.isFinishing());

        showDrawer(launcher);
        for (BubbleTextView icon : TestSupport.find(launcher.mAppsCustomizeContent, BubbleTextView.class)) {
            // A Mail icon may still exist in the drawer as long as it is not visible.
            assertTrue(icon.getVisibility() != View.VISIBLE || !"Mail".contentEquals(icon.getText()));
        }
        // Without this count the loop above would also pass on a drawer with no icons at all.
        assertTrue(TestSupport.find(launcher.mAppsCustomizeContent, BubbleTextView.class).size() > 0);
    }
}
