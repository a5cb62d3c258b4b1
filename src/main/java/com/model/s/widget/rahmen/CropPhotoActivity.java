package com.model.s.widget.rahmen;

import app.clicks.IconBridge;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import app.rahmen.widget.ActionClickListener;
import app.render.FramebufferPool;

import com.model.s.widget.rahmen.util.MySurfaceView;
import com.model.s10.launcher.R;

import kkwidget.OsGalleryView;

/**
 * Places the picked photo (the intent's data) under the frame of the photo-frame widget
 * "widget_id"; the user moves and zooms it, then saves the framed photo or cancels.
 */
public class CropPhotoActivity extends Activity {
    public int maskResId;
    public int frameResId;
    public MySurfaceView surfaceView;
    /** The widget's photo record: mode is the widget id, framebuffers the frame set, textures the saved files. */
    public FramebufferPool record;
    public IconBridge store;

    /** The drawables of a frame set: its preview, the mask that cuts the photo and the frame. */
    public static int[] getFrameResources(String frameSet) {
        return new int[]{R.drawable.rahmen_preview, R.drawable.rahmen_frame, R.drawable.rahmen_frame};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_photo_activity);
        store = new IconBridge(this, 2);
        int widgetId = getIntent().getIntExtra("widget_id", -1);
        record = store.loadPhotoRecord(widgetId);
        if (record == null) {
            record = new FramebufferPool(0);
            record.mode = widgetId;
            record.framebuffers = "0";
        }
        findViewById(R.id.cancel).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.action).setOnClickListener(new ActionClickListener(this, 0));
        int[] frame = getFrameResources((String) record.framebuffers);
        maskResId = frame[1];
        frameResId = frame[2];
        ((ImageView) findViewById(R.id.frame)).setImageResource(frameResId);
        surfaceView = findViewById(R.id.surface);
        if (getIntent().getData() != null) {
            surfaceView.setBitmap(OsGalleryView.loadBitmap(this, getIntent().getData(), 1080));
        }
    }
}
