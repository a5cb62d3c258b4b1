package com.solririo.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.model.s10.launcher.R;

import app.clicks.MultiScreenClickListener;

/**
 * The picker's content: a row of preset swatches that fill the hex field, and the advanced part:
 * the hex field and the alpha slider, each shown when its preference flag is set.
 */
public class ColorPickerPalette extends LinearLayout {

    private static final int[] PRESETS = {0xFFFFFFFF, 0xFF9E9E9E, 0xFF212121, 0xFFF44336, 0xFFFF9800, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0};

    public final ColorPickerPreference preference;
    public final LinearLayout advanced;
    public final Button advancedButton;
    private final EditText mHex;
    private final SeekBar mAlpha;

    public ColorPickerPalette(Context context, ColorPickerPreference preference, int color) {
        super(context);
        this.preference = preference;
        setOrientation(VERTICAL);
        mHex = new EditText(context);
        LinearLayout swatches = new LinearLayout(context);
        for (int preset : PRESETS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(preset);
            swatch.setOnClickListener(v -> mHex.setText(String.format("%08X", preset)));
            swatches.addView(swatch, new LayoutParams(0, getResources().getDimensionPixelSize(android.R.dimen.app_icon_size), 1));
        }
        addView(swatches);
        advanced = new LinearLayout(context);
        advanced.setOrientation(VERTICAL);
        mHex.setSingleLine();
        mHex.setText(String.format("%08X", color));
        mHex.setVisibility(preference.showHexField ? VISIBLE : GONE);
        advanced.addView(mHex);
        mAlpha = new SeekBar(context);
        mAlpha.setMax(255);
        mAlpha.setProgress(Color.alpha(color));
        mAlpha.setVisibility(preference.showAlphaSlider ? VISIBLE : GONE);
        advanced.addView(mAlpha);
        addView(advanced);
        advancedButton = new Button(context);
        advancedButton.setText(R.string.color_picker_advanced);
        advancedButton.setOnClickListener(new MultiScreenClickListener(this, 11));
        addView(advancedButton);
        advanced.setVisibility(preference.showAdvancedButton ? GONE : VISIBLE);
        advancedButton.setVisibility(preference.showAdvancedButton ? VISIBLE : GONE);
    }

    /** The colour of the hex field, with the slider's alpha; an unreadable field keeps the start colour's. */
    public int getColor(int startColor) {
        int color = startColor;
        try {
            color = (int) Long.parseLong(mHex.getText().toString(), 16);
        } catch (NumberFormatException e) {
            // not a colour: the start colour stays
        }
        return (mAlpha.getProgress() << 24) | (color & 0xFFFFFF);
    }
}
