/*
 * Fills itself with one 40 dp swatch per preset colour and appends an add tile of the same size; a
 * preset tap passes that colour to the dialog field, and the static setColors builds swatch rows
 * for any other ViewGroup too.
 */
package com.liveeffectlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.model.s10.launcher.R;

import java.util.function.IntConsumer;

import app.clicks.MultiScreenClickListener;
import colordialog.ColorPickerDialog;
import colordialog.ColorPreviewDrawable;

/** A row of colour swatches and a custom one; a tap hands the colour to the dialog it belongs to. */
public class ColorPickerPalette extends LinearLayout {
    public static final int[] PRESETS = {0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFFFFFFFF};
    public ColorPickerDialog dialog;

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lambda reads dialog only when tapped, so dialog has to be assigned before any swatch
        // is touched.
        setColors(this, PRESETS, index -> dialog.onColorSelected(PRESETS[index]));
        ImageView custom = new ImageView(context);
        custom.setImageResource(R.drawable.wallpaper_tile_add);
        custom.setOnClickListener(new MultiScreenClickListener(this, 2));
        // The first child is a preset swatch built by setColors just above, so the add tile copies
        // its width.
        int size = getChildAt(0).getLayoutParams().width;
        addView(custom, size, size);
    }

    /** One swatch a colour; a tap tells the listener its index. */
    public static void setColors(ViewGroup row, int[] colors, IntConsumer listener) {
        // Existing children are removed, so a second call replaces the swatches instead of adding
        // more.
        row.removeAllViews();
        // 40 dp in pixels, e.g. density 2.75 gives 110 px.
        int size = (int) (40 * row.getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.length; i++) {
            int index = i;
            View swatch = new View(row.getContext());
            swatch.setBackground(new ColorPreviewDrawable(colors[i]));
            swatch.setLayoutParams(new LayoutParams(size, size));
            swatch.setOnClickListener(v -> listener.accept(index));
            row.addView(swatch);
        }
    }
}
