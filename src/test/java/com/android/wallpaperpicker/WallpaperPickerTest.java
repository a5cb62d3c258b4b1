package com.android.wallpaperpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPickerTest {

    public static Uri photo(File dir, int width, int height) throws Exception {
        File file = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theEditModeAddsAPickedPhotoThatTheStripKeeps() throws Exception {
        WallpaperPickerActivity picker = Robolectric.buildActivity(WallpaperPickerActivity.class).setup().get();
        picker.findViewById(com.model.s10.launcher.R.id.edit).performClick();
        assertEquals(View.VISIBLE, picker.editorHeader.getVisibility());
        assertEquals(View.GONE, picker.pickerToolbar.getVisibility());
        picker.tileContainer.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(picker.getCacheDir(), 40, 30)));
        assertTrue(picker.F.getPath().startsWith(new File(picker.getFilesDir(), "wallpapers").getPath()));
        assertTrue(picker.F.exists());
        assertEquals(picker.F, picker.tileContainer.getChildAt(1).getTag());
        picker.editorToolbar.performClick();
        assertEquals(View.VISIBLE, picker.pickerHeader.getVisibility());
        assertEquals(View.GONE, picker.editorFooter.getVisibility());

        WallpaperPickerActivity again = Robolectric.buildActivity(WallpaperPickerActivity.class).setup().get();
        assertEquals(1, again.tileContainer.getChildCount());
    }

    @Test
    public void theCropperDrawsTheTilesAndSetsTheShownPart() throws Exception {
        Intent start = new Intent().setData(photo(Robolectric.setupActivity(Activity.class).getCacheDir(), 1200, 900));
        WallpaperCropActivity crop = Robolectric.buildActivity(WallpaperCropActivity.class, start).setup().get();
        await(() -> crop.cropView.renderer.tileRenderer != null);
        View view = crop.cropView;
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        tiles.TileRenderer tiles = crop.cropView.renderer.tileRenderer;
        await(() -> {
            view.draw(canvas);
            return tiles.activeTiles.size() == tiles.tileRange.width() * tiles.tileRange.height();
        });
        assertEquals(4, tiles.tileRange.height());

        crop.findViewById(com.model.s10.launcher.R.id.set_wallpaper).performClick();
        assertEquals(View.VISIBLE, crop.progressView.getVisibility());
        await(crop::isFinishing);
        Bitmap set = shadowOf(WallpaperManager.getInstance(crop)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);
        assertEquals(900, set.getHeight());
        assertEquals(900 * view.getWidth() / view.getHeight(), set.getWidth(), 1);
    }
}
