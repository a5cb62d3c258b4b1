/*
 * Robolectric tests for saving a store wallpaper, setting it on the lock screen, and cropping a
 * picture for the home screen. The detail pager is started on the second of two server wallpapers,
 * saves it, and passes the saved path to the set screen, which sets only the lock screen. The
 * cropper is given an 800 x 100 PNG and is made visible so it has a real size; its home screen
 * result is checked against the shown view's width and height.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.lib.request.TestServer;
import com.liveeffectlib.views.DownloadProgressButton;
import com.model.s10.launcher.R;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreTest {

    /**
     * Unlike the other tests' await, this one never asserts: after about 5 seconds it returns even
     * if the condition is still false, and the assertions that follow decide the outcome.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aStoreWallpaperIsShownSavedAndSetOnTheLockScreen() throws Exception {
        TestServer.start();
        // Position 1 opens the pager on forest.png, the second of the two paths.
        Intent intent = new Intent().putExtra("position", 1).putStringArrayListExtra("wallpapers",
                new ArrayList<>(Arrays.asList("store/wallpaper/lake.png", "store/wallpaper/forest.png")));
        WallpaperDetailPagerActivity detail = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, intent).setup().get();
        ViewGroup pager = detail.findViewById(R.id.wp_detail_pager);
        // The pager's second child is the page for the selected wallpaper.
        WallpaperPreviewItemView page = (WallpaperPreviewItemView) pager.getChildAt(1);
        await(() -> page.getBinding().image.getDrawable() != null);
        assertEquals(View.GONE, page.getBinding().loadingView.getVisibility());
        assertEquals(100, page.getBinding().progressBar.getProgress());

        detail.findViewById(R.id.wp_detail_download).performClick();
        // The file is the detail screen's local path for the shown wallpaper, so only this one is
        // written.
        File saved = detail.wallpapers.get(1);
        // The save writes the file in pieces, and a file not yet whole decodes as 100x100: wait
        // until it has stopped growing for 100 ms and decodes whole
        long[] size = {-1, 0};
        await(() -> {
            long now = saved.length();
            // The counter goes back to 0 whenever the length changes; the starting -1 makes the
            // first poll never count as unchanged.
            size[1] = now == size[0] ? size[1] + 1 : 0;
            size[0] = now;
            return size[1] >= 4 && BitmapFactory.decodeFile(saved.getPath()).getHeight() == 64;
        });
        // The download button reaches state 3 once the save is done.
        assertEquals(3, ((DownloadProgressButton) detail.findViewById(R.id.wp_detail_download)).state);
        assertEquals("forest.png", saved.getName());
        // The first wallpaper was never shown, so no file exists for it.
        assertFalse(detail.wallpapers.get(0).exists());

        detail.findViewById(R.id.wp_detail_set).performClick();
        Intent set = shadowOf(detail).getNextStartedActivity();
        assertEquals(saved.getPath(), set.getStringExtra("path"));
        WallpaperSetActivity setter = Robolectric.buildActivity(WallpaperSetActivity.class, set).setup().get();
        // The lock button sets the lock screen only, so no home screen bitmap exists, and the
        // screen finishes once the wallpaper has changed.
        setter.findViewById(R.id.set_wp_lock).performClick();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(setter));
        assertEquals(64, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getHeight());
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(setter.wallpaperChanged && setter.isFinishing());
    }

    @Test
    public void theCropperSetsThePartItShowsOnTheHomeScreen() throws Exception {
        File wide = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(wide)) {
            // A wide picture, 800 x 100, makes the crop differ from the whole image.
            Bitmap.createBitmap(800, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class,
                new Intent().putExtra("path", wide.getPath())).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View shown = cropper.cropper;
        Object picture = cropper.cropper.getDrawable();
        shown.performClick();
        // Clicking the crop view replaces the drawable it shows.
        assertNotSame(picture, cropper.cropper.getDrawable());
        cropper.findViewById(R.id.cropper_set).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(cropper));
        await(cropper::isFinishing);
        Bitmap home = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(100, home.getHeight());
        // The crop keeps the picture's 100 px height and the view's shape: a 480 x 800 view would
        // give a width of 100 x 480 / 800 = 60, within 1 px.
        assertEquals(100f * shown.getWidth() / shown.getHeight(), home.getWidth(), 1);
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void theCropperCloses() {
        // With no path extra the cropper still opens, and its close button finishes it.
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class).setup().get();
        cropper.findViewById(R.id.cropper_close).performClick();
        assertTrue(cropper.isFinishing());
    }
}
