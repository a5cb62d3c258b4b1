/*
 * Robolectric tests for the theme grid, a theme's download page and the prime (paid) flow, all run
 * against a local server started before each test. grid opens the theme grid and waits until it
 * holds three themes, and page opens the download page for a given ThemeItem. Tests check the
 * grid's bottom gaps, like counts kept across screens, a download into a temporary theme folder
 * and its wallpaper, and that a locked prime theme is never downloaded or unlocked by buying or by
 * a reward video.
 */
package com.welrovan.theme.store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.da.config.AdMobBean;
import com.lib.request.TestServer;
import com.model.launcher.ABCPrimeFeaturesPrefActivity;
import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import analytics.AnalyticsTracker;
import app.themepreview.PrimeDialog;
import app.themepreview.ThemeDownloadClickListener;
import bean.ThemeItem;
import progress.DimenUtils;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** Lets background work and the main thread run until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Sleeps 20 ms between polls, so 200 polls give about 4 seconds before the final assert
        // fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The RecyclerView is the content view's first child; it is returned only after three items
     * have loaded, so cells 0 to 2 can be read.
     */
    static RecyclerView grid(ThemeDetailActivity activity) throws InterruptedException {
        await(() -> activity.items.size() == 3);
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static ThemeDownloadActivity page(ThemeItem theme) {
        return Robolectric.buildActivity(ThemeDownloadActivity.class, new Intent().putExtra("theme_data", theme)).setup().get();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aThemeOfTheGridOpensItsPage() throws Exception {
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class).setup().get();
        // Clicking the first cell starts the download page for Ocean, which is then built from
        // that same intent.
        grid(activity).getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        ThemeDownloadActivity page = Robolectric.buildActivity(ThemeDownloadActivity.class, next).setup().get();
        assertEquals("Ocean", text(page.getWindow().getDecorView(), R.id.title_text));
        assertEquals("12", page.likeCountView.getText().toString());
    }

    @Test
    public void onlyTheLastRowOfAnOddGridGetsTheBottomGap() throws Exception {
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class).setup().get();
        RecyclerView list = grid(activity);
        Rect offsets = new Rect();
        // The grid's first decoration computes each cell's gaps.
        RecyclerView.ItemDecoration gaps = list.getItemDecorationAt(0);
        gaps.getItemOffsets(offsets, list.getChildAt(1), list, new RecyclerView.State());
        // Of three cells, the second gets half the item padding below it, while the third, alone
        // in the last row, gets 100 dp; the same Rect is reused because getItemOffsets sets its
        // bottom on each call.
        assertEquals(activity.itemPadding / 2, offsets.bottom);
        gaps.getItemOffsets(offsets, list.getChildAt(2), list, new RecyclerView.State());
        assertEquals(DimenUtils.dpToPx(activity, 100), offsets.bottom);
    }

    @Test
    public void likingAndUnlikingAThemeKeepsItsCount() throws Exception {
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class).setup().get();
        View cell = grid(activity).getChildAt(1);
        String blossom = "com.example.theme.blossom";

        cell.findViewById(R.id.like_button).performClick();
        // Blossom starts at 30: a like shows 31, an unlike shows 30 again, and the stored count
        // stays 30.
        assertEquals("31", text(cell, R.id.like_count));
        assertTrue(ThemeActionUtils.isLiked(activity, blossom));
        cell.findViewById(R.id.like_button).performClick();
        assertEquals("30", text(cell, R.id.like_count));
        assertFalse(ThemeActionUtils.isLiked(activity, blossom));
        assertEquals(30, ThemeActionUtils.getLikeCount(activity, 0, blossom));

        // liked on one visit, unliked on the next
        cell.findViewById(R.id.like_button).performClick();
        // A new grid reads the like saved on the first visit, so unliking there brings the count
        // back to 30 and not down to 29.
        View again = grid(Robolectric.buildActivity(ThemeDetailActivity.class).setup().get()).getChildAt(1);
        again.findViewById(R.id.like_button).performClick();
        assertEquals("30", text(again, R.id.like_count));
        assertEquals(30, ThemeActionUtils.getLikeCount(activity, 0, blossom));
    }

    @Test
    public void aThemeDownloadsWithItsProgressIntoTheThemeFolder() throws Exception {
        // A folder named with nanoTime is unique to this run, so no earlier download is found in
        // it; the theme folder path ends in a slash because file names are appended to it.
        File dir = new File(System.getProperty("java.io.tmpdir"), "ThemePlay" + System.nanoTime());
        AnalyticsTracker.themePlayDir = dir + "/";
        ThemeItem ocean = new ThemeItem();
        ocean.name = "Ocean";
        ocean.packageName = "com.example.theme.ocean";
        ThemeDownloadActivity page = page(ocean);
        // a white label, and an exact size that already holds the padding
        assertEquals(0xFFFFFFFF, page.downloadButton.textPaint.getColor());
        // Padding of 8 on each side does not change the exact 300 x 60 measure.
        page.downloadButton.setPadding(8, 8, 8, 8);
        page.downloadButton.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        assertEquals(300, page.downloadButton.getMeasuredWidth());
        assertEquals(60, page.downloadButton.getMeasuredHeight());

        page.downloadButton.performClick();
        // State 2 is reached only once the download is done, with progress at 100 and the theme's
        // wallpaper written under its name.
        await(() -> page.downloadButton.downloadState == 2);
        assertEquals(100, page.downloadButton.downloadProgress);
        assertTrue(new File(dir, "Ocean/wallpaper.jpg").isFile());
        // A second click on a downloaded theme sends a broadcast naming the theme's package, then
        // closes the page.
        page.downloadButton.performClick();
        List<Intent> sent = shadowOf(page.getApplication()).getBroadcastIntents();
        assertEquals(ocean.packageName, sent.get(sent.size() - 1).getStringExtra("EXTRA_THEME_PKG"));
        await(page::isFinishing);
        // Finishing also sets the downloaded wallpaper as the home screen wallpaper.
        assertEquals(16, shadowOf(WallpaperManager.getInstance(page)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void aLockedPrimeThemeOpensPrimeInsteadOfDownloading() {
        ThemeItem theme = new ThemeItem();
        theme.name = "Gold";
        theme.isPrime = true;
        ThemeDownloadActivity page = page(theme);
        // With activity checking on, starting an intent that resolves to no activity throws, so
        // the prime intent must resolve.
        shadowOf(page.getApplication()).checkActivities(true);
        page.downloadButton.performClick();
        Intent prime = shadowOf(page).getNextStartedActivity();
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), page.getPackageManager().resolveActivity(prime, 0).activityInfo.name);
        // A launchable app with this package is installed so the buy button has somewhere to go.
        MineTabTest.install("com.android.vending", "Play Store", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        ABCPrimeFeaturesPrefActivity screen = Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class, prime).setup().get();
        screen.buyButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The buy button does not make the user prime, so the theme stays undownloaded in state 0.
        assertFalse(KKStoreTabHostActivity.isPrimeUser(page));
        assertEquals(0, page.downloadButton.downloadState);
    }

    @Test
    public void theThemesPagesShareItsLikeCount() {
        ThemeItem pebble = new ThemeItem();
        pebble.name = "Pebble";
        pebble.isOnline = true;
        pebble.likeCount = 7;
        ThemeDownloadActivity page = page(pebble);
        // The download page's like raises 7 to 8; the apply page for the same theme sees it as
        // liked, so its click unlikes it back to 7.
        page.likeButton.performClick();
        assertEquals("8", page.likeCountView.getText().toString());
        ThemeApplyActivity apply = Robolectric.buildActivity(ThemeApplyActivity.class, new Intent().putExtra("theme_data", pebble)).setup().get();
        apply.likeButton.performClick();
        assertEquals("7", apply.likeCountText.getText().toString());
        assertFalse(ThemeActionUtils.isLiked(apply, "Pebble"));
    }

    @Test
    public void thePrimeDialogsVideoNeverUnlocksTheTheme() {
        ThemeItem theme = new ThemeItem();
        theme.isPrime = true;
        ActivityController<ThemeDownloadActivity> controller =
                Robolectric.buildActivity(ThemeDownloadActivity.class, new Intent().putExtra("theme_data", theme)).setup();
        ThemeDownloadActivity page = controller.get();
        PrimeDialog dialog = new PrimeDialog(page);
        // The dialog's listener is the download listener with a reward ad entry, as the page
        // itself would use.
        dialog.listener = new ThemeDownloadClickListener(page, page.getApplication(), new AdMobBean("reward", "unit"), dialog);
        dialog.show();

        dialog.findViewById(R.id.prime_watch_ad).performClick();
        shadowOf(getMainLooper()).idle();
        // Pausing and resuming the page is where a finished video would be noticed; neither the
        // rewarded nor the unlocked flag is set, and the dialog stays open.
        controller.pause().resume();
        assertFalse(page.rewarded);
        assertFalse(page.isUnlocked);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.prime_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
