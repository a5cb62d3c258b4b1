/*
 * Covers the sidebar beside the home screen and its edit screen, with fake apps installed in the
 * shadow package manager. The first test builds a SlidingMenu holding a SidebarLayoutCustom inside
 * a plain activity. It stores the saved list in the sidebar preferences and drives the delayed
 * show by advancing the main looper's clock. The second test drags a row in the edit screen and
 * checks that Save stores the new order, which a fresh edit screen then reads back. Both tests
 * share one stored format: flattened component names, each followed by ';'.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s.slidingmenu.custom.SidebarEditActivity;
import com.model.s.slidingmenu.lib.SidebarLayoutCustom;
import com.model.s.slidingmenu.lib.SlidingMenu;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {

    /**
     * Returns the flattened names in label order. For example, "Alarm" gives
     * "org.example.alarm/org.example.alarm.Main", because installApp names the activity package +
     * ".Main".
     */
    private static String[] install(String... labels) {
        String[] components = new String[labels.length];
        for (int i = 0; i < labels.length; i++) {
            components[i] = TestSupport.installApp("org.example." + labels[i].toLowerCase(), labels[i]).flattenToString();
        }
        // Clears the app-state singleton after the installs, so that the next use builds it again
        // rather than reusing one made before the apps existed.
        LauncherAppState.INSTANCE = null;
        return components;
    }

    @Test
    public void theSidebarOpensWithTheSavedAppsAndOpensOne() {
        String[] apps = install("Alarm", "Books", "Camera");
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SlidingMenu menu = new SlidingMenu(home, null);
        SidebarLayoutCustom sidebar = new SidebarLayoutCustom(home, null);
        menu.addView(sidebar);
        home.setContentView(menu);
        // The sidebar is set as the menu's open listener by hand, since the menu here is built
        // outside any layout inflation.
        menu.openListener = sidebar;
        // The saved list holds Camera then Alarm. Books is installed but left out, so the
        // sidebar's order must follow the stored string, not the install order.
        TestSupport.context().getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", apps[2] + ";" + apps[0] + ";").commit();
        // The flag asks the sidebar to reload its list from preferences. The assertion after the
        // first 200 ms checks that the show path has consumed it.
        SidebarLayoutCustom.configChanged = true;

        // showDelayed posts its work on the main looper. The idleFor calls advance the clock,
        // first 200 ms and then a further 500 ms, so the delayed steps run.
        menu.pageListener.showDelayed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(SidebarLayoutCustom.configChanged);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(View.VISIBLE, sidebar.getVisibility());
        // The first two children are the saved apps, in stored order: Camera, then Alarm.
        assertEquals(Arrays.asList("Camera", "Alarm"), Arrays.asList(((TextView) sidebar.getChildAt(0)).getText().toString(),
                ((TextView) sidebar.getChildAt(1)).getText().toString()));
        sidebar.getChildAt(0).performClick();
        assertEquals(ComponentName.unflattenFromString(apps[2]), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        // The child right after the two saved apps opens the edit screen.
        sidebar.getChildAt(2).performClick();
        assertEquals(SidebarEditActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draggingARowMovesItsAppAndSaveKeepsTheOrder() {
        String[] apps = install("Alarm", "Books", "Camera");
        SidebarEditActivity editor = Robolectric.buildActivity(SidebarEditActivity.class).setup().get();
        RecyclerView list = editor.findViewById(R.id.sidebar_edit_list);
        View row = list.getChildAt(0);
        float x = row.getWidth() / 2f;
        float y = row.getHeight() / 2f;
        // Every event in the gesture shares this down time. Event times come from uptimeMillis,
        // which the shadow clock moves forward with each idleFor.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for a second before moving makes the touch a long press, which is what
        // starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Twelve moves of a quarter row each take the finger three rows down, ending where the up
        // event lands. The first row (Alarm) is carried past Books and Camera, so the order
        // becomes Books, Camera, Alarm.
        for (int step = 1; step <= 12; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * row.getHeight() / 4f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 3 * row.getHeight(), 0));

        // Only the first three items are compared, since the list may hold further entries after
        // them. For the same reason the saved string is checked with startsWith.
        assertEquals(Arrays.asList(apps[1], apps[2], apps[0]), editor.sidebarItems.subList(0, 3));
        editor.findViewById(R.id.sidebar_edit_save).performClick();
        // Save both finishes the screen and raises configChanged, so the sidebar reloads the new
        // order the next time it shows.
        assertTrue(editor.isFinishing() && SidebarLayoutCustom.configChanged);
        assertTrue(editor.getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", "").startsWith(apps[1] + ";" + apps[2] + ";" + apps[0] + ";"));
        // A second edit screen loads its list from the saved preference, so an equal list proves
        // the order was stored.
        SidebarEditActivity second = Robolectric.buildActivity(SidebarEditActivity.class).setup().get();
        assertEquals(editor.sidebarItems, second.sidebarItems);
        second.findViewById(R.id.sidebar_edit_close).performClick();
        assertTrue(second.isFinishing());
    }
}
