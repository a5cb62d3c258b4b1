package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.TestServer;
import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;
import com.welrovan.theme.store.beans.ThemeDataBeans;
import com.welrovan.theme.store.view.ThemeFeedView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import progress.FavoriteUtils;

/** The store's theme and wallpaper tabs and category screens, fed by the local server. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> names(List<? extends ThemeDataBeans> themes) {
        return themes.stream().map(theme -> theme.name).collect(Collectors.toList());
    }

    private static <T extends Activity> T start(Class<T> type, String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("category", category);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void themeTabShowsTheServersThemesAndTheChosenOrder() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("store_pref_file", 0).edit().putInt("theme_latest_sort", 1).commit();
        ThemeTabActivity activity = start(ThemeTabActivity.class, null);
        ThemeFeedView feed = (ThemeFeedView) activity.binding.viewPager.getChildAt(0);
        await(() -> feed.themes.size() == 3 && activity.latestView.themes.size() == 3);
        assertEquals(List.of("Ocean", "Blossom", "Pebble"), names(feed.themes));
        assertEquals(List.of("Blossom", "Ocean", "Pebble"), names(activity.latestView.themes));
        RecyclerView grid = (RecyclerView) feed.getChildAt(0);
        assertEquals("Ocean", ((TextView) grid.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.like_button).performClick();
        assertEquals("13", ((TextView) grid.getChildAt(0).findViewById(R.id.like_count)).getText().toString());
        assertTrue(ThemeActionUtils.isLiked(activity, "com.example.theme.ocean"));
        grid.getChildAt(0).performClick();
        assertEquals(ThemeDownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.actionButton.performClick();
        assertEquals("theme", shadowOf(activity).getNextStartedActivity().getStringExtra("extra_tab"));
        activity.binding.tabLayout.getChildAt(1).performClick();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
    }

    @Test
    public void wallpaperTabShowsTheServersWallpapersAndOpensACategory() throws Exception {
        WallpaperTabActivity activity = start(WallpaperTabActivity.class, null);
        ViewGroup categories = (ViewGroup) activity.binding.viewPager.getChildAt(1);
        await(() -> grid(activity) != null && grid(activity).getAdapter().getItemCount() == 3 && categories.getChildCount() == 2);
        View like = grid(activity).getChildAt(0).findViewById(R.id.like_icon);
        like.performClick();
        assertTrue(FavoriteUtils.isFavorite(activity, "lake"));
        assertEquals(1, FavoriteUtils.getFavorites().size());
        like.performClick();
        assertFalse(FavoriteUtils.isFavorite(activity, "lake"));
        assertTrue(FavoriteUtils.getFavorites().isEmpty());
        categories.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperEachCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("City", next.getStringExtra("category"));

        WallpaperEachCategoryActivity city = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, next).setup().get();
        await(() -> grid(city) != null && grid(city).getAdapter().getItemCount() == 1);
        city.findViewById(R.id.back_button).performClick();
        assertTrue(city.isFinishing());
    }

    static RecyclerView grid(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static RecyclerView find(View view) {
        RecyclerView found = view instanceof RecyclerView ? (RecyclerView) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    @Test
    public void themeCategoryListsItsThemes() throws Exception {
        ThemeEachCategoryActivity activity = start(ThemeEachCategoryActivity.class, "Simple");
        await(() -> activity.themeList != null);
        assertEquals(List.of("Ocean", "Pebble"), names(activity.themeList));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void anEmptyCategoryWaitsForTheLoadTimeout() throws Exception {
        ThemeEachCategoryActivity activity = start(ThemeEachCategoryActivity.class, "Nothing");
        await(() -> activity.themeList != null);
        assertTrue(activity.themeList.isEmpty());
        assertTrue(activity.loadingDialog.isShowing());
    }
}
