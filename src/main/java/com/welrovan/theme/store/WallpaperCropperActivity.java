package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.util.WallpaperUtils;

import app.clicks.ActionClickListener;
import app.clicks2.ClickHandler;

/**
 * Cuts a picture (extra "path", else the current wallpaper) to the part the screen shows and sets
 * it as the wallpaper.
 */
public class WallpaperCropperActivity extends Activity {
    public boolean setWallpaperDirectly;
    public String cropSource;
    public CropView cropper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_cropper_activity);
        cropSource = getIntent().getStringExtra("path");
        setWallpaperDirectly = getIntent().getBooleanExtra("set_directly", false);
        cropper = findViewById(R.id.cropper_view);
        cropper.startCrop(cropSource);
        // A tap on the picture starts the crop again from the whole picture.
        cropper.setOnClickListener(new app.rahmen.widget.ActionClickListener(this, 16));
        findViewById(R.id.cropper_close).setOnClickListener(new ClickHandler(this, -1));
        findViewById(R.id.cropper_set).setOnClickListener(new ActionClickListener(this, -1));
    }

    /** Shows the picture centre-cropped; crop() cuts out what it shows. */
    public static final class CropView extends ImageView {
        private Bitmap mBitmap;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setScaleType(ScaleType.CENTER_CROP);
        }

        public void startCrop(String source) {
            mBitmap = WallpaperUtils.getWallpaper(getContext(), source);
            setImageBitmap(mBitmap);
        }

        public Bitmap crop() {
            float scale = Math.max((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
            int width = Math.min(mBitmap.getWidth(), Math.round(getWidth() / scale));
            int height = Math.min(mBitmap.getHeight(), Math.round(getHeight() / scale));
            return Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - width) / 2, (mBitmap.getHeight() - height) / 2, width, height);
        }
    }
}
