package com.tcg.libgdxwallpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.lib.request.PrefUtils;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.model.s10.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import wallpaper.WallpaperFiles;

/** The firework live wallpaper: its preview, theme colours, a background of one's own, and setting it. */
public class MainActivity extends AppCompatActivity {
    public FireworkEngine engine;
    public FireworkPreview wallpaperPreview;
    public boolean pendingSetWallpaper;
    private ActivityResultLauncher<PickVisualMediaRequest> pickBackground;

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
        engine = wallpaperPreview.engine = new FireworkEngine(this);
        ColorPickerPalette.setColors(findViewById(R.id.theme_list), ColorPickerPalette.PRESETS, i -> {
            engine.apply(ColorPickerPalette.PRESETS[i], true);
            wallpaperPreview.invalidate();
        });
        pickBackground = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onBackgroundPicked);
        findViewById(R.id.background_button).setOnClickListener(v -> pickBackground.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build()));
        findViewById(R.id.set_wallpaper).setOnClickListener(v -> {
            if (isLiveWallpaperSet()) {
                Toast.makeText(this, R.string.set_up_live_wallpaper_successfully, Toast.LENGTH_LONG).show();
            } else {
                pendingSetWallpaper = true;
                setLiveWallpaper(this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingSetWallpaper && isLiveWallpaperSet()) {
            pendingSetWallpaper = false;
            Toast.makeText(this, R.string.set_up_live_wallpaper_successfully, Toast.LENGTH_LONG).show();
        }
    }

    /** Copies the picked picture and makes it the background. */
    private void onBackgroundPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        File file = new File(getFilesDir(), "firework_bg_" + System.currentTimeMillis() + ".png");
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            PrefUtils.copy(in, new FileOutputStream(file));
        } catch (IOException e) {
            file.delete();
            return;
        }
        String path = file.getPath();
        engine.renderer.setBackgroundPath(path, true);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("firework_bg_url", path).commit();
        wallpaperPreview.invalidate();
    }
}
