/*
 * Tests the fireworks live-wallpaper settings activity. A picked picture is copied into app
 * storage and a preset colour is chosen, and both reach the activity's renderer. A newly set-up
 * LiveWallpaper service's renderer gets the same path and colour, so the choices outlast the
 * activity. Setting the wallpaper then opens the system live-wallpaper chooser for this service.
 */
package com.tcg.libgdxwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.liveeffectlib.ui.ColorPickerPalette;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class FireworkTest {

    @Test
    public void aPickedBackgroundAndThemeReachTheRendererAndTheWallpaperIsSet() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.background_button).performClick();
        Uri picture = Uri.parse("content://media/external/images/media/3");
        // The content resolver has to be able to serve the picked URI, so a two-byte stream is
        // registered for it before the result arrives.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{9, 9}));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picture comes back as if the picker had returned RESULT_OK with the URI as its data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        String path = activity.engine.renderer.backgroundPath;
        // The renderer's background path lies under the app's files directory, which shows the
        // picture was copied there rather than read from the content URI.
        assertTrue(path.startsWith(activity.getFilesDir().getPath()));
        ((ViewGroup) activity.findViewById(R.id.themes)).getChildAt(2).performClick();
        // The third theme button maps to preset colour index 2.
        assertEquals(ColorPickerPalette.PRESETS[2], activity.engine.renderer.color);
        // A separate service instance reads the same path and colour, so both must be stored and
        // not only held by the activity.
        FireworkRenderer renderer = (FireworkRenderer) Robolectric.setupService(LiveWallpaper.class).listener;
        assertEquals(path, renderer.backgroundPath);
        assertEquals(ColorPickerPalette.PRESETS[2], renderer.color);

        activity.findViewById(R.id.set_wallpaper).performClick();
        // The activity sets this flag before it starts the chooser intent, which names this app's
        // LiveWallpaper component.
        assertTrue(activity.pendingSetWallpaper);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, LiveWallpaper.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
