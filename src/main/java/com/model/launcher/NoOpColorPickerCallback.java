package com.model.launcher;

import com.model.s.launcher.dialog.ColorPickerHubCallback;

/**
 * Color picker callback that ignores every selected color.
 */
final class NoOpColorPickerCallback implements ColorPickerHubCallback {
    public NoOpColorPickerCallback() {
    }

    public void onColorSelected(int color) {
    }
}
