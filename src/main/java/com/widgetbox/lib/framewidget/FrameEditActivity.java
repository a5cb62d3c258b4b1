/*
 * Shows a FrameWidgetView for the widget id in the intent, centered in frame_container, and sends
 * save-button taps to a ClickRouter with code 10. A picked photo comes back in onActivityResult,
 * where the request code is the index of its slot. There the photo is decoded and written as a PNG
 * in the app's files directory. Its file Uri is then stored in the frame's slot list, and the view
 * gets a fresh image path and calls update.
 */
package com.widgetbox.lib.framewidget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.model.s.launcher.hide.ClickRouter;
import com.model.s10.launcher.R;
import com.widgetbox.lib.framewidget.databinding.ActivityFrameEditBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kkwidget.OsGalleryView;
import kkwidget.FrameWidgetView;

/**
 * Edits the frame widget "widget_id": a tap on a photo slot picks a photo for it; saving draws
 * the frame with its photos into the picture the widget shows.
 */
public class FrameEditActivity extends Activity {
    public ActivityFrameEditBinding binding;
    public FrameWidgetView frameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_frame_edit);
        // If the intent carries no widget_id, the id is -1.
        frameView = new FrameWidgetView(this, getIntent().getIntExtra("widget_id", -1));
        ((FrameLayout) findViewById(R.id.frame_container)).addView(frameView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        findViewById(R.id.save).setOnClickListener(new ClickRouter(this, 10));
    }

    /** The photo picked for slot requestCode is kept as a file, which the slot shows. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result without data or Uri, or a failed decode each leaves the slot
        // as it was.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getData() != null
                ? OsGalleryView.loadBitmap(this, data.getData(), 1080) : null;
        if (photo == null) {
            return;
        }
        // There is one file per widget and slot. For example, slot 2 of widget 5 is frame_5_2.png,
        // so picking that slot again overwrites its earlier photo.
        File file = new File(getFilesDir(), "frame_" + frameView.widgetId + "_" + requestCode + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // If the write throws, the method returns before the slot list is touched, so the list
            // records only files whose write did not throw.
            return;
        }
        // requestCode must be a valid slot index, or set throws. On first use, getFrame_item_crop
        // builds the list with one null per slot.
        frameView.frame.getFrame_item_crop().set(requestCode, Uri.fromFile(file));
        // The current time in milliseconds goes into the name, so successive edits of one widget
        // get different image paths.
        frameView.imagePath = "frame_" + frameView.widgetId + "_" + System.currentTimeMillis() + ".png";
        frameView.update();
    }
}
