package com.model.s.launcher.dialog;

/**
 * Told which colour the user picked in the colour-icon editor.
 */
public interface ColorPickerHubCallback {

    void onColorSelected(int color);
}
