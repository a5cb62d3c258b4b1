package com.liblauncher.wallpaperwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.android.wallpaperpicker.WallpaperPickerTest;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperWallTest {

    @Test
    public void theGuideLeadsToThePreviewWhereImportedPhotosBecomeTheLiveWallpaper() throws Exception {
        WallpaperWallGuideActivity guide = Robolectric.buildActivity(WallpaperWallGuideActivity.class).setup().get();
        guide.findViewById(com.model.s10.launcher.R.id.start_button).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(WallpaperWallPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        WallpaperWallPreviewActivity preview = Robolectric.buildActivity(WallpaperWallPreviewActivity.class, next).setup().get();
        preview.binding.setButton.performClick();
        assertEquals(preview.getString(com.model.s10.launcher.R.string.toast_select_at_least_1_photo), ShadowToast.getTextOfLatestToast());
        preview.binding.photos.measure(0, 0);
        preview.binding.photos.layout(0, 0, 1000, 200);
        preview.binding.photos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
        Uri photo = WallpaperPickerTest.photo(preview.getCacheDir(), 20, 20);
        shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, preview.photoList.size());
        assertTrue(preview.photoList.get(0).contains("/wallpaper_wall/wallpaper_image_"));
        assertEquals(2, preview.adapter.getItemCount());

        preview.binding.setButton.performClick();
        Intent set = shadowOf(preview).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", set.getAction());
        assertEquals(new ComponentName(preview, WallpaperWallServices.class),
                set.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void theServiceShowsTheNextPhotoEachTimeItComesIntoView() throws Exception {
        WallpaperWallServices service = Robolectric.setupService(WallpaperWallServices.class);
        File wall = new File(service.getExternalFilesDir(null), "wallpaper_wall");
        wall.mkdirs();
        new File(wall, "wallpaper_image_1.png").createNewFile();
        new File(wall, "wallpaper_image_2.png").createNewFile();
        WallpaperWallServices.WallEngine engine = (WallpaperWallServices.WallEngine) service.onCreateEngine();
        engine.onVisibilityChanged(true);
        assertTrue(engine.photo.endsWith("wallpaper_image_1.png"));
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertTrue(engine.photo.endsWith("wallpaper_image_2.png"));
        engine.onVisibilityChanged(true);
        assertTrue(engine.photo.endsWith("wallpaper_image_1.png"));
    }
}
