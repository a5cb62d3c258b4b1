/*
 * Exercises the wallpaper screens under Robolectric: the picker's edit mode, the cropper's tiled
 * drawing and saving, the task-queue worker thread, the wallpaper-wall guide, preview and
 * live-wallpaper service, and a ticker view with a fading drawable. photo() writes a blank PNG of
 * a chosen size for a picker to receive. await() polls a condition while idling the main looper,
 * so results from background threads reach the UI; other test classes also use it.
 */
package com.android.wallpaperpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.liblauncher.wallpaperwall.WallpaperWallGuideActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import drawable.AnimatedDrawable;
import tiles.TileRenderer;
import widget.TickerView;
import worker.TaskItem;
import worker.TaskQueueWorker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest {

    /**
     * Always writes photo.png, so a second call in the same directory replaces the first picture.
     */
    public static Uri photo(File dir, int width, int height) throws Exception {
        File file = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Polls up to 200 times with 10 ms sleeps, about two seconds plus idling time. It fails the
     * test if the condition is still false at one last check.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void theEditModeAddsAPickedPhotoThatTheStripKeepsAndInfoDescribes() throws Exception {
        WallpaperPickerActivity picker = Robolectric.buildActivity(WallpaperPickerActivity.class).setup().get();
        picker.findViewById(R.id.info).performClick();
        assertEquals("No picture chosen", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.edit).performClick();
        assertEquals(View.GONE, picker.pickerToolbar.getVisibility());
        // In edit mode the first tile starts a picker for a result, and the test answers it with a
        // 40×30 photo.
        picker.tileContainer.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(picker.getCacheDir(), 40, 30)));
        // The picked photo is expected to be copied into files/wallpapers, shown, and added as the
        // second tile, tagged with that copy.
        assertEquals(new File(picker.getFilesDir(), "wallpapers"), picker.shownPicture.getParentFile());
        assertEquals(picker.shownPicture, picker.tileContainer.getChildAt(1).getTag());
        picker.findViewById(R.id.info).performClick();
        assertEquals("40", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info_pic_width)).getText().toString());
        picker.editorToolbar.performClick();
        assertEquals(View.VISIBLE, picker.pickerToolbar.getVisibility());
        // A second picker built later in the same test is expected to hold a single tile.
        assertEquals(1, Robolectric.buildActivity(WallpaperPickerActivity.class).setup().get().tileContainer.getChildCount());
    }

    @Test
    public void theCropperDrawsTheTilesAndSetsTheShownPart() throws Exception {
        // A 1200×900 photo, written to a plain activity's cache directory, is handed to the
        // cropper as the intent's data.
        Intent start = new Intent().setData(photo(Robolectric.setupActivity(Activity.class).getCacheDir(), 1200, 900));
        ActivityController<WallpaperCropActivity> controller = Robolectric.buildActivity(WallpaperCropActivity.class, start).setup();
        WallpaperCropActivity crop = controller.get();
        await(() -> crop.cropView.renderer.tileRenderer != null);
        // A further second of main-looper time lets the cropper finish loading, which is expected
        // to hide the progress view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, crop.progressView.getVisibility());
        View view = crop.cropView;
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        TileRenderer tiles = crop.cropView.renderer.tileRenderer;
        // Drawing is repeated until every tile in tileRange is active; for example, a 3×2 range
        // needs six active tiles.
        await(() -> {
            view.draw(canvas);
            return tiles.activeTiles.size() == tiles.tileRange.width() * tiles.tileRange.height();
        });

        crop.findViewById(R.id.set_wallpaper).performClick();
        assertEquals(View.VISIBLE, crop.progressView.getVisibility());
        await(crop::isFinishing);
        Bitmap set = shadowOf(WallpaperManager.getInstance(crop)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The saved bitmap keeps the photo's full 900-pixel height and the view's aspect ratio,
        // within one pixel for rounding. A 480×800 view, for instance, would give a width of 540.
        assertEquals(900, set.getHeight());
        assertEquals(900 * view.getWidth() / view.getHeight(), set.getWidth(), 1);
        // Destroying the activity is expected to release every tile and stop the decode thread.
        controller.destroy();
        assertEquals(0, tiles.activeTiles.size());
        assertFalse(tiles.decodeThread.isAlive());
    }

    @Test
    public void theWorkerThreadDropsCollectedResourcesAndEndsWhenInterrupted() throws Exception {
        TaskQueueWorker worker = new TaskQueueWorker();
        // The item is tied to the worker's queue and registered in active under its key.
        // Enqueueing it should make the worker thread remove that entry.
        TaskItem item = new TaskItem("key", new Object(), worker.queue);
        worker.active.put("key", item);
        item.enqueue();
        await(worker.active::isEmpty);
        // An interrupt is what ends the worker thread; join waits up to one second for it.
        worker.thread.interrupt();
        worker.thread.join(1000);
        assertFalse(worker.thread.isAlive());
    }

    @Test
    public void theGuideLeadsToThePreviewWhereImportedPhotosBecomeTheLiveWallpaper() throws Exception {
        WallpaperWallGuideActivity guide = Robolectric.buildActivity(WallpaperWallGuideActivity.class).setup().get();
        guide.findViewById(R.id.start_button).performClick();
        assertTrue(guide.isFinishing());
        Intent next = shadowOf(guide).getNextStartedActivity();
        WallpaperWallPreviewActivity preview = Robolectric.buildActivity(WallpaperWallPreviewActivity.class, next).setup().get();
        // A display cutout 60 pixels deep at the top is expected to push the header down by the
        // same amount.
        ViewCompat.dispatchApplyWindowInsets(preview.binding.getRoot(), new WindowInsetsCompat.Builder()
                .setDisplayCutout(new DisplayCutoutCompat(new Rect(0, 60, 0, 0), null)).build());
        assertEquals(60, ((ViewGroup.MarginLayoutParams) preview.binding.header.getLayoutParams()).topMargin);
        preview.binding.setButton.performClick();
        assertEquals("Add at least one photo", ShadowToast.getTextOfLatestToast());
        // The photo list is measured and laid out by hand at 1000×200, so it has children to
        // inspect and click. Its first child starts 20 pixels from the left.
        preview.binding.photos.measure(0, 0);
        preview.binding.photos.layout(0, 0, 1000, 200);
        assertEquals(20, preview.binding.photos.getChildAt(0).getLeft());
        preview.binding.photos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
        shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(preview.getCacheDir(), 20, 20)));
        // The loading view hides once the picked 20×20 photo has been imported; the copy's path
        // lies under wallpaper_wall.
        await(() -> preview.binding.loadingView.getVisibility() == View.GONE);
        assertEquals(1, preview.photoList.size());
        assertTrue(preview.photoList.get(0).contains("/wallpaper_wall/wallpaper_image_"));

        // With a photo present, set asks the system's live-wallpaper chooser to switch to
        // WallpaperWallServices, using the standard action and component extra.
        preview.binding.setButton.performClick();
        Intent set = shadowOf(preview).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", set.getAction());
        assertEquals(new ComponentName(preview, WallpaperWallServices.class),
                set.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void theServiceShowsTheNextPhotoEachTimeItComesIntoView() throws Exception {
        WallpaperWallServices service = Robolectric.setupService(WallpaperWallServices.class);
        // The service reads its photos from wallpaper_wall under the external files directory. Two
        // empty files are enough, since only their paths are checked.
        File wall = new File(service.getExternalFilesDir(null), "wallpaper_wall");
        wall.mkdirs();
        new File(wall, "1").createNewFile();
        new File(wall, "2").createNewFile();
        WallpaperWallServices.WallEngine engine = (WallpaperWallServices.WallEngine) service.onCreateEngine();
        // Each time the wallpaper becomes visible the next file is shown, wrapping from the last
        // back to the first: 1, 2, 1.
        engine.onVisibilityChanged(true);
        assertTrue(engine.photo.endsWith("1"));
        engine.onVisibilityChanged(true);
        assertTrue(engine.photo.endsWith("2"));
        engine.onVisibilityChanged(true);
        assertTrue(engine.photo.endsWith("1"));
    }

    @Test
    public void theTickerTicksEachSecondWhileAttachedAndTheDotFadesIn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        int[] ticks = {0};
        TickerView ticker = new TickerView(activity);
        ticker.tick = () -> ticks[0]++;
        AnimatedDrawable dot = new AnimatedDrawable();
        ticker.setBackground(dot);
        activity.setContentView(ticker);
        dot.animateTo(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Three ticks in 2.5 seconds at one per second means the first tick comes within half a
        // second of attaching, for example at 0, 1 and 2 s.
        assertEquals(3, ticks[0]);
        assertFalse(dot.running);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        dot.setBounds(0, 0, 10, 10);
        dot.draw(new Canvas(bitmap));
        assertEquals(255, Color.alpha(bitmap.getPixel(5, 5)));
        // Replacing the content view detaches the ticker, so two more seconds must bring no
        // further ticks.
        activity.setContentView(new View(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, ticks[0]);
    }
}
