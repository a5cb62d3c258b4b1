package com.model.launcher;

import com.model.s.launcher.dialog.ColorPickerHubCallback;

/**
 * Color picker callback that ignores every selected color.
 */
final class Launcher$24 implements ColorPickerHubCallback {
    public Launcher$24() {
    }

    public void onColorSelected(int i) {
    }
}
