/*
 * Receives each colour that ColorPickerView sets with notification on.
 */
package com.liveeffectlib.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
