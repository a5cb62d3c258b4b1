package com.liblauncher.wallpaperwall;

import android.app.Activity;
import android.os.Bundle;

import com.model.s10.launcher.R;

import app.clicks.ActionClickListener;

/** Tells what the wallpaper wall is; its button goes on to the wall's preview. */
public class WallpaperWallGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_wall_guide);
        findViewById(R.id.start_button).setOnClickListener(new ActionClickListener(this, 0));
    }
}
