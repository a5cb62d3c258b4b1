package com.solririo.preferencelib.preferences.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.solririo.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;

/**
 * A colour preference that also works on its own: showPicker() shows the picker, and OK hands the
 * picked colour (an Integer) to the change listener.
 */
public class ColorPickerPreference extends Preference {

    /** Offer the alpha slider. */
    public boolean showAlphaSlider;
    /** Offer the hex field. */
    public boolean showHexField;
    /** Open on the palette, with the sliders and the hex field behind its "advanced" button. */
    public boolean showAdvancedButton;
    private int mColor;
    private ColorPickerPalette mPalette;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        mColor = getPersistedInt(mColor);
        showPicker();
    }

    /** Sets the colour, which the picker starts from. */
    public void setColor(int color) {
        mColor = color;
        persistInt(color);
    }

    public void showPicker() {
        mPalette = new ColorPickerPalette(getContext(), this, mColor);
        new AlertDialog.Builder(getContext())
                .setView(mPalette)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int color = mPalette.getColor(mColor);
                    if (callChangeListener(color)) {
                        setColor(color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Shows the sliders and the hex field in place of the palette's button. */
    public void showAdvancedPicker() {
        mPalette.advanced.setVisibility(View.VISIBLE);
        mPalette.advancedButton.setVisibility(View.GONE);
    }
}
