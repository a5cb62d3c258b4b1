/*
 * Checks the search page: hot words and top sites loaded from TestServer, and apps found as the
 * user types. It also covers closing with a delay, hiding cards through the card manager, and
 * showing recent apps. A long-pressed result is ringed on the home screen. setUp starts the server
 * and installs Calendar and Camera before each test. open() builds the activity and waits until
 * both card lists have loaded. type() sets the search text and advances the main looper so the
 * filtered results appear before the asserts.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.search.CardManager;
import com.example.search.SearchActivity;
import com.lib.request.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.Arrays;

import weather.WeatherWidgetTest;

@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestSupport.installApp("org.example.calendar", "Calendar");
        TestSupport.installApp("org.example.camera", "Camera");
    }

    private static SearchActivity open() throws Exception {
        // The shared LauncherAppState instance is set to null before the search activity is built,
        // even in the test that started a launcher first.
        LauncherAppState.INSTANCE = null;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Blocks until both server-loaded lists are non-null, so asserts about the cards never
        // race their loading.
        WeatherWidgetTest.await(() -> search.hotWords != null && search.topSites != null);
        return search;
    }

    private static String text(View item) {
        return ((TextView) item).getText().toString();
    }

    private static void type(SearchActivity search, String text) {
        search.binding.searchEdit.setText(text);
        // Advances the clock by 200 ms, letting delayed work queued by the text change run before
        // results are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void showsHotWordsAndTopSitesFindsAppsAsTypedAndCloses() throws Exception {
        SearchActivity search = open();
        assertEquals(View.VISIBLE, search.binding.hotWordContainer.getVisibility());
        assertEquals("weather tomorrow", text(search.binding.hotWordContainer.getChildAt(1)));
        assertEquals(4, search.hotWords.size());
        assertEquals(View.VISIBLE, search.topSitesHolder.container.getVisibility());
        assertEquals(3, search.topSitesAdapter.getItemCount());
        assertEquals("https://maps.example.com", search.topSitesAdapter.items.get(1)[1]);

        type(search, "ca");
        // "ca" matches both Calendar and Camera, giving 2 results.
        assertEquals(2, search.binding.searchResults.getChildCount());
        type(search, "CAL");
        // "CAL" matches Calendar alone, so matching ignores case.
        assertEquals(1, search.binding.searchResults.getChildCount());
        assertEquals("Calendar", text(search.binding.searchResults.getChildAt(0)));

        View close = search.binding.searchClose;
        // A down and then an up touch at (5, 5) close the page, but only after a delay. It is not
        // finishing right away and is finishing once 400 ms have passed.
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(!search.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(search.isFinishing());
    }

    @Test
    public void cardManagerHidesTheCardsPickedOff() throws Exception {
        SearchActivity search = open();
        search.binding.searchManageCards.performClick();
        Intent manage = shadowOf(search).getNextStartedActivity();
        // The manage intent carries the enabled cards in order, with words first and sites second.
        assertEquals(Arrays.asList("words", "sites"), manage.getStringArrayListExtra("list"));

        CardManager manager = Robolectric.buildActivity(CardManager.class, manage).setup().get();
        ListView list = (ListView) ((ViewGroup) manager.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(list.isItemChecked(1));
        // Unticks the item at index 1, the sites card. Finishing hands the manager's result back
        // to the search activity through receiveResult.
        list.setItemChecked(1, false);
        manager.finish();
        shadowOf(search).receiveResult(manage, Activity.RESULT_OK, shadowOf(manager).getResultIntent());
        assertEquals(Arrays.asList("words"), search.cardList);
        WeatherWidgetTest.await(() -> search.binding.hotWordContainer.getVisibility() == View.VISIBLE);
        // Waits for the words card to show, so the sites card being GONE reflects the new list
        // rather than a page still loading.
        assertEquals(View.GONE, search.topSitesHolder.container.getVisibility());
    }

    @Test
    public void theHomeScreensSearchOpensThePageWithTheRecentApps() throws Exception {
        Launcher launcher = TestSupport.startLauncher().get();
        long now = System.currentTimeMillis();
        // Records one daily usage entry for the camera app ending now, so it is the only recent
        // app.
        shadowOf(launcher.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder
                .newBuilder().setPackageName("org.example.camera").setFirstTimeStamp(now - 1000).setLastTimeStamp(now).setLastTimeUsed(now).build());
        launcher.startSearch(null, false, null, false);
        // The activity is built from the intent the launcher's startSearch started, so it gets
        // whatever extras the launcher adds.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertEquals(1, search.binding.searchResults.getChildCount());
        assertEquals("Camera", text(search.binding.searchResults.getChildAt(0)));
    }

    @Test
    public void aLongPressedResultIsRingedOnTheHomeScreen() throws Exception {
        Launcher launcher = TestSupport.startLauncher().get();
        BubbleTextView icon = TestSupport.icon(launcher, "Camera");
        // The icon's grandparent is its CellLayout page, where the ring is later looked for.
        CellLayout page = (CellLayout) icon.getParent().getParent();
        SearchActivity search = open();
        type(search, "camera");
        search.binding.searchResults.getChildAt(0).performLongClick();
        assertTrue(search.isFinishing());

        // The intent the search activity started is handed to the launcher's onNewIntent, which
        // adds one ring on the camera icon's page.
        launcher.onNewIntent(shadowOf(search).getNextStartedActivity());
        assertEquals(1, TestSupport.find(page, SearchRingView.class).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The ring is gone once 2 seconds have passed.
        assertEquals(0, TestSupport.find(page, SearchRingView.class).size());
    }
}
