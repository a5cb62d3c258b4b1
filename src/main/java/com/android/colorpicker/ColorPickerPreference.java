package com.android.colorpicker;

/** The colour preference under the class name the drawer settings use. */
public class ColorPickerPreference extends com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference {

    public ColorPickerPreference(android.content.Context context) {
        super(context);
    }

    public ColorPickerPreference(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
