/*
 * Follows app widgets through the launcher: added through its widget button and the picker result,
 * kept in the favorites database, and removed. A shadow of AppWidgetHost records each freed id in
 * the static FREED list instead of freeing it. assertFreed polls that list, because the launcher
 * frees ids on a thread named deleteAppWidgetId. pick and pickBuiltIn act as the system picker by
 * answering the launcher's ACTION_APPWIDGET_PICK request. DragAndDropTest.column then reads the
 * stored row back. Each test clears FREED first, because the list is static and outlives a single
 * test.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.PopupMenu;

import kkwidget.ParallaxWidgetView;
import weather.WeatherBarView;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetHost;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppWidgetTest.FreeingHost.class)
public class AppWidgetTest {

    /**
     * Synchronized because ids are added from the freeing thread while the test thread reads and
     * clears the list.
     */
    static final List<String> FREED = Collections.synchronizedList(new ArrayList<>());

    /** Notes each id that the host frees, with the thread that frees it. */
    @Implements(AppWidgetHost.class)
    public static class FreeingHost extends ShadowAppWidgetHost {
        @Implementation
        protected void deleteAppWidgetId(int appWidgetId) {
            // Nothing else runs, so the id is only recorded, and the expected text in assertFreed
            // fixes both the id and the name of the freeing thread.
            FREED.add(Thread.currentThread().getName() + " " + appWidgetId);
        }
    }

    static void assertFreed(int appWidgetId) throws InterruptedException {
        // Waits at most 100 rounds of 20 ms, about two seconds, and stops as soon as any entry
        // appears.
        for (int i = 0; i < 100 && FREED.isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The list must then hold exactly one entry, so a second free, a wrong id or a free on
        // another thread fails the test.
        assertEquals(List.of("deleteAppWidgetId " + appWidgetId), FREED);
        // Clearing lets a later assertFreed in the same test start from an empty list.
        FREED.clear();
    }

    /** Taps the widget button and answers the widget picker. */
    static void pick(Launcher launcher, int appWidgetId, int result) {
        // The shadow host hands out this id at the next allocation, so the test knows which id the
        // launcher puts into its pick request.
        shadowOf(launcher.mAppWidgetHost).setAppWidgetIdToAllocate(appWidgetId);
        launcher.findViewById(R.id.widget_button).performClick();
        TestSupport.settle();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        // The reply echoes the request's extras, as the system picker does, so the launcher gets
        // back what it sent, such as the allocated id.
        shadowOf(launcher).receiveResult(pick, result, new Intent().putExtras(pick));
        TestSupport.settle();
    }

    @Test
    public void aPickedWidgetGoesOnThePageAndACancelledOrRemovedOneFreesItsId() throws Exception {
        FREED.clear();
        Launcher launcher = TestSupport.startLauncher().get();
        // A cancelled pick must give the allocated id 7 back.
        pick(launcher, 7, Activity.RESULT_CANCELED);
        assertFreed(7);

        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("org.example.clock", "org.example.clock.Clock");
        provider.minWidth = 150;
        provider.minHeight = 40;
        // The provider is installed and id 8 is bound to it beforehand, so the id already has a
        // provider when the OK result arrives.
        shadowOf(AppWidgetManager.getInstance(launcher)).addInstalledProvider(provider);
        shadowOf(AppWidgetManager.getInstance(launcher)).bindAppWidgetId(8, provider.provider);
        pick(launcher, 8, Activity.RESULT_OK);
        assertEquals(8, DragAndDropTest.column(launcher, "itemType=4", "appWidgetId"));
        // The minimum size of 150 by 40 must come out as a span of 2 by 1 in the stored widget
        // row.
        assertEquals(2, DragAndDropTest.column(launcher, "itemType=4", "spanX"));
        assertEquals(1, DragAndDropTest.column(launcher, "itemType=4", "spanY"));

        AppWidgetHostView view = TestSupport.find(launcher.mWorkspace.getCurrentLayout(), AppWidgetHostView.class).get(0);
        // A long press followed by a lift at the same point, with no move in between, opens the
        // item's popup menu rather than dropping the widget somewhere else.
        DragAndDropTest.press(launcher, view);
        DragAndDropTest.touch(launcher, MotionEvent.ACTION_UP, DragAndDropTest.centre(launcher, view));
        TestSupport.settle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Choosing remove must free id 8 and delete the row, so column then finds nothing and
        // returns -1.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.string.remove));
        assertFreed(8);
        assertEquals(-1, DragAndDropTest.column(launcher, "itemType=4", "_id"));
    }

    @Test
    public void aWidgetWhoseProviderIsGoneIsDroppedAtLoadAndItsIdFreed() throws Exception {
        FREED.clear();
        // The row names widget id 9, whose provider was never installed, so the launcher finds no
        // provider for it while loading.
        LauncherModel.addItemToDatabase(TestSupport.context(), new LauncherAppWidgetInfo(9, LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET),
                LauncherSettings.Favorites.CONTAINER_DESKTOP, 1, 0, 0);
        Launcher launcher = TestSupport.startLauncher().get();
        // The id is freed during startup alone, with no picker involved.
        assertFreed(9);
        assertEquals(-1, DragAndDropTest.column(launcher, "itemType=4", "_id"));
    }

    @Test
    public void aBuiltInWidgetPickedBesideTheSystemWidgetsStaysOnTheDesktopAfterARestart() throws Exception {
        FREED.clear();
        Launcher launcher = TestSupport.startLauncher().get();
        // Id 3 is allocated even though a built-in entry is picked, so the launcher must still
        // give 3 back afterwards.
        shadowOf(launcher.mAppWidgetHost).setAppWidgetIdToAllocate(3);
        launcher.findViewById(R.id.widget_button).performClick();
        TestSupport.settle();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // The two custom lists run in step, and their last pair is expected to be the built-in
        // entry with id 8103.
        ArrayList<AppWidgetProviderInfo> infos = pick.getParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_INFO);
        ArrayList<Bundle> extras = pick.getParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_EXTRAS);
        int last = infos.size() - 1;
        assertEquals(8103, extras.get(last).getInt(Launcher.EXTRA_KK_WIDGET));
        assertEquals(R.drawable.widget_preview_samsung_weather, infos.get(last).previewImage);
        assertEquals("3 x 1", infos.get(last).label);
        // The entry's extras are laid over the request's extras, so the launcher sees
        // EXTRA_KK_WIDGET alongside the allocated id.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtras(pick).putExtras(extras.get(last)));
        TestSupport.settle();
        // The built-in widget does not use the allocated system id, so id 3 is freed.
        assertFreed(3);
        // The row keeps the built-in id in appWidgetId with itemType 5, and that row is what the
        // restart below loads again.
        assertEquals(3, DragAndDropTest.column(launcher, "appWidgetId=8103 AND itemType=5", "spanX"));
        assertEquals(1, TestSupport.find(launcher.mWorkspace.getCurrentLayout(), ParallaxWidgetView.class).size());

        launcher.finish();
        // A fresh launcher reloads from the database, and the search covers the whole workspace
        // rather than only the current page.
        launcher = TestSupport.startLauncher().get();
        assertEquals(1, TestSupport.find(launcher.mWorkspace, ParallaxWidgetView.class).size());
    }

    /** Picks the built-in widget with that id among the picker's entries. */
    static void pickBuiltIn(Launcher launcher, int kkWidget) {
        // Id 3 is allocated but left unused by the built-in entry.
        shadowOf(launcher.mAppWidgetHost).setAppWidgetIdToAllocate(3);
        launcher.findViewById(R.id.widget_button).performClick();
        TestSupport.settle();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // Only an entry whose EXTRA_KK_WIDGET matches gets a reply. If none matches, no result is
        // sent at all.
        for (Bundle extras : pick.<Bundle>getParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_EXTRAS)) {
            if (extras.getInt(Launcher.EXTRA_KK_WIDGET) == kkWidget) {
                shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtras(pick).putExtras(extras));
            }
        }
        TestSupport.settle();
    }

    @Test
    public void theWeatherBarSpansTheGridBelowAnIconAndTheNextWidgetGoesElsewhere() {
        ComponentName maps = TestSupport.installApp("org.example.maps", "Maps");
        // The Maps icon takes cell 0,0 on screen 1, so row 0 is occupied before the launcher
        // starts.
        LauncherModel.addItemToDatabase(TestSupport.context(), new ShortcutInfo(new AppInfo(maps, "Maps", null)),
                LauncherSettings.Favorites.CONTAINER_DESKTOP, 1, 0, 0);
        Launcher launcher = TestSupport.startLauncher().get();
        pickBuiltIn(launcher, 8094);
        CellLayout page = launcher.mWorkspace.getCurrentLayout();
        // The weather bar must span every column of the page and sit in row 1, just below the
        // icon.
        assertEquals(page.getCountX(), DragAndDropTest.column(launcher, "appWidgetId=8094", "spanX"));
        assertEquals(1, DragAndDropTest.column(launcher, "appWidgetId=8094", "cellY"));
        assertEquals(1, TestSupport.find(page, WeatherBarView.class).size());
        pickBuiltIn(launcher, 8103);
        // Row 1 is now filled by the bar, so the 8103 widget must be placed on another row.
        assertNotEquals(1, DragAndDropTest.column(launcher, "appWidgetId=8103", "cellY"));
    }
}
