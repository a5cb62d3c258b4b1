/*
 * Robolectric tests for the wallpaper catalogue, preview and download, the effect screens'
 * wallpaper button, a locked item and search. Before each test the shared local server is started
 * and its URL is written into the base URL setting, so network calls go to the stub data.
 * Background results are awaited by polling with await, which keeps draining the main looper.
 */
package com.liveeffectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lib.request.TestServer;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.LiveWallpaperServices;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;
import com.model.s10.launcher.R;

import app.livewallpaper.LiveWallpaperListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import wallpaper.WallpaperFiles;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server is created once per JVM, but the URL preference is written on every call.
        TestServer.start();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each round so results
     * posted from other threads are delivered; on timeout it returns quietly and the next
     * assertion fails instead.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Two items parsed from inline JSON; the second is marked lock, which the locked-wallpaper
     * test uses.
     */
    private ArrayList<WallpaperItem> list() throws Exception {
        return WallpaperFiles.parse(app, "[{\"name\":\"Aurora\",\"path\":\"live_wallpaper/aurora.png\"},"
                + "{\"name\":\"Neon rain\",\"path\":\"live_wallpaper/neon.png\",\"lock\":true}]");
    }

    private PreviewActivity preview(WallpaperItem item) {
        return Robolectric.buildActivity(PreviewActivity.class, new Intent(app, PreviewActivity.class).putExtra("wallpaper_item", item)).setup().get();
    }

    @Test
    public void aCategoryListsItsWallpapersAndATapOpensThePreview() throws Exception {
        WallpaperListActivity activity = Robolectric.buildActivity(WallpaperListActivity.class,
                new Intent(app, WallpaperListActivity.class).putExtra("category", "Nature")).setup().get();
        WallpaperRecyclerView list = activity.findViewById(R.id.wallpaper_recycle_view);
        // The items come from the server's "Nature" stub, not from list(), hence "Northern sky".
        await(() -> !list.items.isEmpty());
        assertEquals("[Aurora, Northern sky]", list.items.toString());
        // Measuring and laying out by hand makes the RecyclerView create its child views; the
        // assertion shows that child 1 opens Aurora.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("Aurora", ((WallpaperItem) started.getSerializableExtra("wallpaper_item")).name);
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDownloadShowsItsProgressAndTheWallpaperIsAppliedThroughTheService() throws Exception {
        PreviewActivity activity = preview(list().get(0));
        LiveWallpaperListView mine = new LiveWallpaperListView(activity, null);
        // A 1x1 LiveWallpaperListView added to the preview so it is attached while the download
        // runs; afterwards it must list Aurora.
        activity.addContentView(mine, new ViewGroup.LayoutParams(1, 1));
        activity.progressButton.performClick();
        // State 3 is awaited as the end of the download, where progress must read 100.
        await(() -> activity.progressButton.state == 3);
        assertEquals(100, activity.progressButton.progress);
        assertEquals("[Aurora]", mine.items.toString());

        // A second click on the finished button starts the live-wallpaper chooser aimed at
        // LiveWallpaperServices.
        activity.progressButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, LiveWallpaperServices.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // After the download a newly set-up service reports a current wallpaper.
        assertNotNull(Robolectric.setupService(LiveWallpaperServices.class).current());
    }

    @Test
    public void theEffectScreensSetTheServiceAsTheLiveWallpaper() {
        // Each of the three effect screens must send the same chooser intent from its
        // set_wallpaper button.
        for (Class<? extends Activity> screen : List.of(LiveEffectSettingActivity.class, PictureEffectSettingActivity.class, BreathLightSettingActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.set_wallpaper).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
            assertEquals(new ComponentName(app, LiveWallpaperServices.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        }
    }

    @Test
    public void aLockedWallpaperStaysLockedAsTheRewardedAdNeverRewards() throws Exception {
        PreviewActivity activity = preview(list().get(1));
        activity.progressButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep gives any background work time to run; no reward, state 0 and no file for
        // "Neon rain" are expected.
        Thread.sleep(200);
        assertFalse(activity.rewarded);
        assertEquals(0, activity.progressButton.state);
        assertTrue(WallpaperFiles.listFiles(app, null, "Neon rain").isEmpty());
    }

    @Test
    public void theSearchFindsTheLoadedWallpapersByName() throws Exception {
        // searchItems is static and outlives a single test, so it is cleared before the two items
        // are added.
        SearchActivity.searchItems.clear();
        SearchActivity.searchItems.addAll(list());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("RAIN");
        assertEquals("[Neon rain]", SearchActivity.resultList.toString());
    }
}
