package com.liveeffectlib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.model.s10.launcher.R;

import colordialog.ColorPreviewDrawable;

/** The advanced colour picker: the picker, a preview of the colour and its hex code. */
public class ColorPickerLayout extends LinearLayout {
    public ColorPickerView colorPickerView;
    public boolean hexInputEnabled = true;
    public EditText hexEditText;
    public int color;
    public ColorPreviewDrawable colorPreview;

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        colorPickerView = findViewById(R.id.color_picker_view);
        hexEditText = findViewById(R.id.hex_edit);
        colorPreview = new ColorPreviewDrawable(color);
        ((ImageView) findViewById(R.id.color_preview)).setImageDrawable(colorPreview);
        colorPickerView.listener = c -> {
            color = c;
            colorPreview.color = c;
            colorPreview.paint.setColor(c);
            colorPreview.invalidateSelf();
            updateHexText(c);
        };
    }

    public void updateHexText(int color) {
        hexEditText.setText(colorPickerView.alphaSliderEnabled ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF));
    }
}
