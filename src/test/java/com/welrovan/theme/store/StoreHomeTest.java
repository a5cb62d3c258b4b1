/*
 * Robolectric tests for the store's theme, wallpaper, live-wallpaper and mine tabs and for its
 * category screens, each run against a local test server started before every test. Each test
 * builds an activity, waits with await until the server's data reaches its views, then clicks
 * views and checks the resulting views, started intents, registered receivers, preferences and
 * toasts. The helpers find, grid, tap and recreateView serve every test: find searches a view
 * tree, tap clicks and advances the main looper, and recreateView rebuilds a fragment's view in
 * place.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.TestServer;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;
import com.welrovan.theme.store.beans.ThemeDataBeans;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.ThemeFeedView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import progress.FavoriteUtils;
import theme.store.tab.MineTabFragment;
import theme.store.tab.ThemeTabFragment;
import theme.store.tab.WallpaperTabFragment;

/** The store's theme and wallpaper tabs and category screens, fed by the local server. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeTest {

    @Before
    public void setUp() throws Exception {
        // Every feed and category loaded below is answered by this server, so it must be running
        // before any activity is built.
        TestServer.start();
    }

    /**
     * Polls up to 200 times, sleeping 25 ms and then draining the main looper, so results posted
     * from background loads are delivered; this gives about 5 seconds. The final assert fails the
     * test on timeout instead of returning with the condition false.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps a ripple view and lets its ripple run. */
    static void tap(View view) {
        view.performClick();
        // Advancing the main looper's clock by 300 ms runs any work the click posted with a delay
        // up to that long before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Keeps the list order, so assertions on the result check ordering as well as membership.
     */
    static List<String> names(List<? extends ThemeDataBeans> themes) {
        return themes.stream().map(theme -> theme.name).collect(Collectors.toList());
    }

    /**
     * Puts the category extra on the intent even when it is null, as the tab activities are
     * started. setup takes the activity through create, start and resume, so views exist on
     * return.
     */
    private static <T extends Activity> T start(Class<T> type, String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("category", category);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void themeTabShowsTheServersThemesAndTheChosenOrder() throws Exception {
        ThemeTabActivity activity = start(ThemeTabActivity.class, null);
        // The pager's first child is the main theme feed; latestView is a separate feed that the
        // sort dialog reorders.
        ThemeFeedView feed = (ThemeFeedView) activity.binding.viewPager.getChildAt(0);
        // Both feeds load the same three themes, so the test waits for both before checking order.
        await(() -> feed.themes.size() == 3 && activity.latestView.themes.size() == 3);
        assertEquals(List.of("Ocean", "Blossom", "Pebble"), names(feed.themes));
        activity.binding.extraButton.performClick();
        // The extra button shows the sort dialog; its choices are the first ListView in the
        // dialog's window.
        ListView sorts = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Choosing position 1 reorders only the latest feed, while the main feed keeps Ocean
        // first, as the grid check that follows shows.
        sorts.performItemClick(null, 1, 1);
        await(() -> names(activity.latestView.themes).get(0).equals("Blossom"));
        assertEquals(List.of("Blossom", "Ocean", "Pebble"), names(activity.latestView.themes));
        RecyclerView grid = (RecyclerView) feed.getChildAt(0);
        assertEquals("Ocean", ((TextView) grid.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.like_button).performClick();
        // Ocean's count is 12, so one like shows 13 and records the like under its package name.
        assertEquals("13", ((TextView) grid.getChildAt(0).findViewById(R.id.like_count)).getText().toString());
        assertTrue(ThemeActionUtils.isLiked(activity, "com.example.theme.ocean"));
        grid.getChildAt(0).performClick();
        // Tapping a cell opens that theme's download page.
        assertEquals(ThemeDownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.actionButton.performClick();
        // The action button's started intent carries the tab name the next screen opens on.
        assertEquals("theme", shadowOf(activity).getNextStartedActivity().getStringExtra("extra_tab"));
        // tap is used here so the tab's delayed click handling runs before the pager is checked.
        tap(activity.binding.tabLayout.getChildAt(1));
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
    }

    @Test
    public void wallpaperTabShowsTheServersWallpapersAndOpensACategory() throws Exception {
        WallpaperTabActivity activity = start(WallpaperTabActivity.class, null);
        // The pager's second child is the category list, which already exists before the tab is
        // selected.
        ViewGroup categories = (ViewGroup) activity.binding.viewPager.getChildAt(1);
        // grid is null until the feed's RecyclerView is inflated, so the null check comes before
        // the item count.
        await(() -> grid(activity) != null && grid(activity).getAdapter().getItemCount() == 3 && categories.getChildCount() == 2);
        View like = grid(activity).getChildAt(0).findViewById(R.id.like_icon);
        // The like icon toggles a favourite keyed by the wallpaper's name: the first click adds
        // "lake" and the second removes it, leaving the list empty.
        like.performClick();
        assertTrue(FavoriteUtils.isFavorite(activity, "lake"));
        assertEquals(1, FavoriteUtils.getFavorites().size());
        like.performClick();
        assertFalse(FavoriteUtils.isFavorite(activity, "lake"));
        assertTrue(FavoriteUtils.getFavorites().isEmpty());
        activity.binding.actionButton.performClick();
        assertEquals("wallpaper", shadowOf(activity).getNextStartedActivity().getStringExtra("extra_tab"));
        tap(activity.binding.tabLayout.getChildAt(1));
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        // The second category opens its own screen, with the category name passed in the category
        // extra.
        categories.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperEachCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("City", next.getStringExtra("category"));

        // Building from the intent that was just started gives the category screen the same extras
        // it would get on a device; "City" holds one wallpaper.
        WallpaperEachCategoryActivity city = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, next).setup().get();
        await(() -> grid(city) != null && grid(city).getAdapter().getItemCount() == 1);
        city.findViewById(R.id.back_button).performClick();
        assertTrue(city.isFinishing());
    }

    @Test
    public void theStoreShowsEachTabsPage() throws Exception {
        // store.fragment is replaced each time the radio group's checked tab changes, so it is
        // cast again after every switch.
        SimpleStoreActivity store = Robolectric.buildActivity(SimpleStoreActivity.class).setup().get();
        RadioGroup tabs = store.findViewById(R.id.radio_group);
        // Draining the looper lets the first tab's fragment be added before its binding is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((ThemeTabFragment) store.fragment).binding.actionButton.performClick();
        assertEquals("theme", shadowOf(store).getNextStartedActivity().getStringExtra("extra_tab"));
        tabs.check(R.id.wallpaper_tab);
        shadowOf(Looper.getMainLooper()).idle();
        ((WallpaperTabFragment) store.fragment).binding.actionButton.performClick();
        assertEquals("wallpaper", shadowOf(store).getNextStartedActivity().getStringExtra("extra_tab"));

        tabs.check(R.id.live_wallpaper_tab);
        // The live tab's fragment view is the LiveWallpaperFeedView itself.
        LiveWallpaperFeedView live = (LiveWallpaperFeedView) ((Fragment) store.fragment).getView();
        // Both the loaded list and the laid-out rows are awaited, because clicking row 0 needs a
        // child view to exist.
        await(() -> live.items.size() == 3 && find(live, RecyclerView.class).getChildCount() == 3);
        assertEquals(View.GONE, live.binding.loadingView.getVisibility());
        find(live, RecyclerView.class).getChildAt(0).performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

        tabs.check(R.id.mine_tab);
        shadowOf(Looper.getMainLooper()).idle();
        MineTabFragment mine = (MineTabFragment) store.fragment;
        // The mine tab has its own tab strip and pager, checked the same way as the other tabs.
        tap(mine.binding.tabLayout.getChildAt(1));
        assertEquals(1, mine.binding.viewPager.getCurrentItem());
    }

    /** Destroys the fragment's view and builds a new one on the same fragment. */
    static void recreateView(FragmentActivity host, Fragment fragment) {
        // detach destroys the fragment's view and attach builds a new one on the same instance;
        // commitNow makes each step finish before the next begins, so the old view is gone before
        // the new one is created.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    @Test
    public void aTabsRecreatedViewHasOneReceiverAndALoadedFeed() throws Exception {
        SimpleStoreActivity store = Robolectric.buildActivity(SimpleStoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        recreateView(store, store.fragment);
        // After the rebuild exactly one receiver for the installed-theme action is registered on
        // the application, so recreating the view does not leave a second one behind.
        assertEquals(1, shadowOf(store.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getIntentFilter().hasAction("com.welrovan.themeaction_installed_theme")).count());
        ((RadioGroup) store.findViewById(R.id.radio_group)).check(R.id.wallpaper_tab);
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperTabFragment wallpapers = (WallpaperTabFragment) store.fragment;
        recreateView(store, store.fragment);
        // After the rebuild the fragment's feed list holds only the current feed view, not the one
        // from the destroyed view.
        assertEquals(List.of(wallpapers.wallpaperFeedView), wallpapers.getFeedItems());
        await(() -> find(wallpapers.wallpaperFeedView, RecyclerView.class) != null
                && find(wallpapers.wallpaperFeedView, RecyclerView.class).getAdapter().getItemCount() == 3);
    }

    @Test
    public void theLiveTabLoadsOnceSortsAndShowsItsCategories() throws Exception {
        // One item is put into the static search list first; the size check after loading finds 3,
        // not 4, so the load replaces the list instead of adding to it.
        SearchActivity.searchItems.add(new WallpaperItem());
        LiveWallpaperActivity live = Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
        await(() -> live.wallpaperList.size() == 3);
        assertEquals(3, SearchActivity.searchItems.size());
        tap(live.binding.tabs.getChildAt(1));
        assertEquals(1, live.binding.viewPager.getCurrentItem());
        live.binding.button.performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        // Position 2 is stored as live_wallpaper_sort = 2 in store_pref_file and orders the items
        // by name, and the dialog closes after the choice.
        find(sort.getWindow().getDecorView(), ListView.class).performItemClick(null, 2, 2);
        assertEquals(2, live.getSharedPreferences("store_pref_file", 0).getInt("live_wallpaper_sort", 0));
        assertEquals("[Aurora, Neon rain, Northern sky]", live.wallpaperRecycleView.items.toString());
        assertFalse(sort.isShowing());
    }

    /**
     * Returns the first RecyclerView in the window, or null before one is inflated.
     */
    static RecyclerView grid(Activity activity) {
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    /**
     * Depth-first, pre-order search that checks the view itself before its children and stops at
     * the first match; returns null when nothing in the tree is of the type.
     */
    static <T> T find(View view, Class<T> type) {
        T found = type.isInstance(view) ? type.cast(view) : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }

    @Test
    public void themeCategoryListsItsThemes() throws Exception {
        // The "Simple" category holds Ocean and Pebble, and the loading dialog is closed once they
        // arrive.
        ThemeEachCategoryActivity activity = start(ThemeEachCategoryActivity.class, "Simple");
        await(() -> activity.themeList != null);
        assertEquals(List.of("Ocean", "Pebble"), names(activity.themeList));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void anEmptyCategoryWaitsForTheLoadTimeout() throws Exception {
        // "Nothing" loads an empty list, and an empty result leaves the loading dialog open.
        ThemeEachCategoryActivity activity = start(ThemeEachCategoryActivity.class, "Nothing");
        await(() -> activity.themeList != null);
        assertTrue(activity.themeList.isEmpty());
        assertTrue(activity.loadingDialog.isShowing());
        // Only after ten seconds of looper time does the dialog close and the time-out toast
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
    }
}
