/*
 * Tests the theme store's "mine" tab. Its view pager holds pages for themes, wallpapers and icon
 * packs. Themes come from store downloads and from installed packages that answer a theme action.
 * Icon packs come from packages that answer the ADW themes action, and applying one stores its
 * package and broadcasts the change. Wallpapers list saved files and then liked ones. Packages are
 * faked with the install helper, and each test gets a fresh theme folder, because downloads are
 * written there.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.GridView;
import android.widget.ListView;

import com.lib.request.TestServer;
import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;
import com.welrovan.theme.store.beans.ThemeDataBeans;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import analytics.AnalyticsTracker;
import bean.ThemeItem;
import bean.WallpaperBean;
import progress.FavoriteUtils;

/** The store's "mine" tab: installed themes, icon packs, saved and liked wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers an activity named packageName + ".Main" with the label and an intent filter for
     * the action and category, so package-manager queries for that action find it as an installed
     * package.
     */
    static void install(String packageName, String label, String action, String category) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
    }

    @Before
    public void emptyThemeFolder() {
        // nanoTime makes the folder name new for every test, so downloads from one test are never
        // listed in another.
        AnalyticsTracker.themePlayDir = System.getProperty("java.io.tmpdir") + "/ThemePlay" + System.nanoTime() + "/";
    }

    @Test
    public void aDownloadedStoreThemeIsMineAndOpensItsPreview() throws Exception {
        // The download page fetches from the local test server, so the server has to run before
        // the theme is liked and downloaded.
        TestServer.start();
        ThemeItem ocean = new ThemeItem();
        ocean.name = "Ocean";
        ThemeDownloadActivity page = ThemeStoreTest.page(ocean);
        page.likeButton.performClick();
        page.downloadButton.performClick();
        // Waits until the download button reports state 2, taken here as the finished download,
        // before the mine tab reads the folder.
        ThemeStoreTest.await(() -> page.downloadButton.downloadState == 2);

        MineTabActivity activity = Robolectric.buildActivity(MineTabActivity.class).setup().get();
        GridView grid = (GridView) ((MineThemeTabView) activity.viewPager.getChildAt(0)).getChildAt(0);
        // Both this grid and the one for installed packages hold two entries, and the test theme
        // sits at position 1.
        assertEquals(2, grid.getAdapter().getCount());
        // Builds the item view at position 1 directly from the adapter and taps its picture.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.mine_theme_pic).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemePreviewActivity.class.getName(), preview.getComponent().getClassName());
        ThemeDataBeans theme = (ThemeDataBeans) preview.getSerializableExtra("theme_data");
        assertEquals("Ocean", theme.name);
        // The like given on the download page is carried into the preview data as one like, marked
        // liked.
        assertEquals(1, theme.likeCount);
        assertTrue(theme.liked);
    }

    @Test
    public void myThemesAreTheInstalledThemePackages() {
        // Theme packages are found by the app's own package name plus ".THEME".
        install("org.example.theme.aurora", "Aurora", app.getPackageName() + ".THEME", Intent.CATEGORY_DEFAULT);
        MineTabActivity activity = Robolectric.buildActivity(MineTabActivity.class).setup().get();
        GridView grid = (GridView) ((MineThemeTabView) activity.viewPager.getChildAt(0)).getChildAt(0);
        assertEquals(2, grid.getAdapter().getCount());
        ThemeItem aurora = (ThemeItem) grid.getAdapter().getItem(1);
        assertEquals("Aurora", aurora.name);
        assertFalse(aurora.isApplied);
        // Entry 0 is the applied theme, and the installed package is not applied.
        assertTrue(((ThemeItem) grid.getAdapter().getItem(0)).isApplied);
        MineWallpaperView wallpapers = (MineWallpaperView) activity.viewPager.getChildAt(1);
        StoreHomeTest.tap(activity.tabs.get(1));
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The installed theme's wallpaper appears on the wallpaper page as a file named after the
        // package plus "_wallpaper.jpg" in the files directory.
        assertTrue(wallpapers.images.contains(new File(app.getFilesDir(), "org.example.theme.aurora_wallpaper.jpg").getPath()));
        StoreHomeTest.tap(activity.tabs.get(0));
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void anIconPackIsApplied() {
        install("org.example.icons", "Round icons", "org.adw.launcher.THEMES", Intent.CATEGORY_DEFAULT);
        // The extra value 3 opens the pager on page 2, so the extra is not itself a page index.
        Intent start = new Intent(app, MineTabActivity.class).putExtra("EXTRA_CURRENT_THEME", 3);
        MineTabActivity activity = Robolectric.buildActivity(MineTabActivity.class, start).setup().get();
        assertEquals(2, activity.viewPager.getCurrentItem());
        MineIconPackView packs = null;
        // The icon-pack page is found by its type, not by a fixed child index.
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            if (activity.viewPager.getChildAt(i) instanceof MineIconPackView) {
                packs = (MineIconPackView) activity.viewPager.getChildAt(i);
            }
        }
        ListView list = (ListView) packs.getChildAt(0);
        // Taps list position 1, and the first dialog item applies the pack.
        list.performItemClick(null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0);

        assertEquals("org.example.icons", ThemeActionUtils.getThemePackageName(app));
        assertEquals("org.example.icons", packs.appliedPackage);
        Intent applied = shadowOf(app).getBroadcastIntents().get(0);
        // The apply broadcast action is the app package plus ".ACTION_APPLY_THEME", and it carries
        // the pack's package name.
        assertEquals(app.getPackageName() + ".ACTION_APPLY_THEME", applied.getAction());
        assertEquals("org.example.icons", applied.getStringExtra("EXTRA_THEME_PKG"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void myWallpapersShowTheSavedAndTheLikedOnes() throws Exception {
        File dir = new File(app.getFilesDir(), "wallpaper");
        dir.mkdirs();
        File saved = new File(dir, "sea.png");
        saved.createNewFile();
        // Points the favourites code at the same folder as the saved file, so the saved wallpaper
        // is listed.
        FavoriteUtils.wallpaperDir = dir.getPath();
        WallpaperBean liked = new WallpaperBean();
        liked.wallpaperId = "lake";
        liked.WallpaperThumbUri = "http://localhost/lake_thumb.png";
        FavoriteUtils.addFavorite(app, liked);
        FavoriteUtils.setFavorite(app, "lake", true);

        MineTabActivity activity = Robolectric.buildActivity(MineTabActivity.class).setup().get();
        MineWallpaperView wallpapers = (MineWallpaperView) activity.viewPager.getChildAt(1);
        // Saved files come before liked wallpapers, and a liked one shows as its thumbnail URI.
        assertEquals(List.of(saved.getPath(), liked.WallpaperThumbUri), wallpapers.images);
        assertTrue(FavoriteUtils.isFavorite(app, "lake"));

        // Clearing cachedList before removing and before reading makes both steps run without the
        // list already held in memory.
        FavoriteUtils.cachedList.clear();
        WallpaperBean sameWallpaper = new WallpaperBean();
        sameWallpaper.wallpaperId = "lake";
        // A bean with only the matching id is enough to remove the favourite.
        FavoriteUtils.removeFavorite(app, sameWallpaper);
        FavoriteUtils.cachedList.clear();
        assertTrue(FavoriteUtils.getFavorites().isEmpty());
        // The second broadcast the application records is the favourite-data change.
        assertEquals("action_favorite_data_change", shadowOf(app).getBroadcastIntents().get(1).getAction());
    }
}
