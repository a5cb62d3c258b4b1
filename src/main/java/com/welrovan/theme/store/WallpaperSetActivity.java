/*
 * Loads a bitmap, from the file named by the intent extra "path" or from the current wallpaper
 * when that extra is absent, and shows it. The two buttons apply the bitmap in mBitmap to the home
 * or lock screen through WallpaperSetter, with an IconBridge as its listener. After commit the
 * activity closes only if wallpaperChanged has become true by then.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.util.WallpaperSetter;
import com.welrovan.theme.store.util.WallpaperUtils;

import app.clicks.IconBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shows a saved wallpaper (extra "path", else the current one) and sets it on the home or lock screen. */
public class WallpaperSetActivity extends Activity {
    public boolean wallpaperChanged;
    private Bitmap mBitmap;

    /** Saves a downloaded wallpaper under path. */
    public static void saveWallpaper(Bitmap bitmap, String path) {
        File file = new File(path);
        // Creates any missing folders first so that the FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95; the stream is closed by try-with-resources even when compress
            // fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // Removes a partly written file so no broken image stays at path.
            file.delete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_wallpaper_activity);
        findViewById(R.id.set_wp_home).setOnClickListener(v -> set(WallpaperManager.FLAG_SYSTEM));
        findViewById(R.id.set_wp_lock).setOnClickListener(v -> set(WallpaperManager.FLAG_LOCK));
        refresh();
    }

    /** Reads the wallpaper to set again and shows it. */
    public void refresh() {
        // Null when the extra is absent and the current wallpaper is not a bitmap, or when the
        // file cannot be decoded.
        mBitmap = WallpaperUtils.getWallpaper(this, getIntent().getStringExtra("path"));
        ((ImageView) findViewById(R.id.set_wp_image)).setImageBitmap(mBitmap);
    }

    private void set(int which) {
        // With no bitmap the buttons do nothing.
        if (mBitmap == null) {
            return;
        }
        WallpaperSetter setter = WallpaperSetter.from(this);
        setter.bitmap = mBitmap;
        setter.which = which;
        setter.listener = new IconBridge(this);
        // The boolean result is ignored; WallpaperSetter.commit calls
        // listener.markWallpaperChanged only after a successful set.
        setter.commit();
        if (wallpaperChanged) {
            finish();
        }
    }
}
