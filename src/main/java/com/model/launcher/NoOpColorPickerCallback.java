package com.model.launcher;

import com.model.s.launcher.dialog.ColorIconEditBottomDialogFragment$ColorPickerHubCallback;

/**
 * Color picker callback that ignores every selected color.
 */
final class NoOpColorPickerCallback implements ColorIconEditBottomDialogFragment$ColorPickerHubCallback {
    public NoOpColorPickerCallback() {
    }

    public void onColorSelected(int color) {
    }
}
