package com.android.colorpicker;

/** The colour preference under the names the drawer settings call it by. */
public class ColorPickerPreference extends com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference {

    public ColorPickerPreference(android.content.Context context) {
        super(context);
    }

    public ColorPickerPreference(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void c(int color) {
        d(color);
    }

    public void e() {
        f();
    }
}
