/*
 * Opens the system image picker once and passes a picked image URI, with the incoming widget_id
 * (-1 if absent), to CropPhotoActivity. It finishes whether or not a photo came back.
 */
package com.model.s.widget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Shows nothing: asks the gallery for a photo for the photo-frame widget "widget_id" and hands it
 * to the crop screen.
 */
public class SelectPhotoHideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is skipped when the activity is recreated from saved state, so the picker is not
        // launched twice.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            } catch (Exception e) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, CropPhotoActivity.class).setData(data.getData())
                    .putExtra("widget_id", getIntent().getIntExtra("widget_id", -1)));
        }
        finish();
    }
}
