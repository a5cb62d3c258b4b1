package com.android.colorpicker;

/** The colour preference under the names the drawer settings call it by. */
public class ColorPickerPreference extends com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference {

    public ColorPickerPreference(android.content.Context context) {
        super(context);
    }

    public void c(int color) {
        d(color);
    }

    public void e() {
        f();
    }
}
