package com.liblauncher.wallpaperwall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.model.s10.launcher.R;

/** Tells what the wallpaper wall is; its button goes on to the wall's preview. */
public class WallpaperWallGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_wall_guide);
        // stand-in for new ActionClickListener(this, 0)
        findViewById(R.id.start_button).setOnClickListener(v -> {
            startActivity(new Intent(this, WallpaperWallPreviewActivity.class));
            finish();
        });
    }
}
