/*
 * Shows the wallpaper preview and wires a photo picker, a set-wallpaper button and preset colour
 * swatches, with the preview view and the activity sharing one FireworkEngine. A picked image is
 * copied into app storage, and its new path goes to an ActionRunnable. A swatch runs a UiTask over
 * a ThemeHolder with the chosen colour. Both paths then invalidate the preview, so it repaints
 * from the engine. When pendingSetWallpaper is set, onResume confirms once that the wallpaper
 * service is active.
 */
package com.tcg.libgdxwallpaper;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.lib.request.FileUtils;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.model.s10.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.clicks.MultiScreenClickListener;
import app.clicks.ActionRunnable;
import app.clicks.IconBridge;
import app.ui.UiTask;
import livewallpaper.ThemeHolder;
import wallpaper.WallpaperFiles;

/** The firework live wallpaper: its preview, its theme colour, a background of one's own, and setting it. */
public class MainActivity extends AppCompatActivity {
    public FireworkEngine engine;
    public FireworkPreview wallpaperPreview;
    public boolean pendingSetWallpaper;

    public static void setLiveWallpaper(MainActivity activity) {
        WallpaperFiles.startChooser(activity, LiveWallpaper.class);
    }

    public boolean isLiveWallpaperSet() {
        return WallpaperFiles.isServiceSet(this, LiveWallpaper.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firework_main);
        wallpaperPreview = findViewById(R.id.wallpaper_preview);
        // The same engine object is given to the preview, so changes made through it show on the
        // preview's next repaint.
        engine = wallpaperPreview.engine = new FireworkEngine(this);
        // Registered in onCreate because the activity result API requires registration before the
        // activity is started.
        ActivityResultLauncher<PickVisualMediaRequest> pick = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onBackgroundPicked);
        findViewById(R.id.background_button).setOnClickListener(v -> pick.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build()));
        findViewById(R.id.set_wallpaper).setOnClickListener(new MultiScreenClickListener(this, 12));
        // The callback receives the tapped swatch's index, which selects its colour from PRESETS.
        ColorPickerPalette.setColors(findViewById(R.id.themes), ColorPickerPalette.PRESETS, i -> {
            new UiTask(new ThemeHolder(engine, ColorPickerPalette.PRESETS[i]), 6).run();
            wallpaperPreview.invalidate();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the system chooser shows the toast only if
        // this service is now the active wallpaper. The flag is then cleared so the toast shows
        // once.
        if (pendingSetWallpaper && isLiveWallpaperSet()) {
            pendingSetWallpaper = false;
            Toast.makeText(this, R.string.set_up_live_wallpaper_successfully, Toast.LENGTH_LONG).show();
        }
    }

    private void onBackgroundPicked(Uri uri) {
        // The millisecond timestamp gives each picked image a distinct file name.
        File file = new File(getFilesDir(), "firework_bg_" + System.currentTimeMillis() + ".png");
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            FileUtils.copy(in, new FileOutputStream(file));
        } catch (IOException | RuntimeException e) {
            // When the open or the copy fails, nothing is handed on and the preview is left as it
            // was.
            return;
        }
        new ActionRunnable(4, new IconBridge(this), file.getPath()).run();
        wallpaperPreview.invalidate();
    }
}
