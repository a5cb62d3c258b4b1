/*
 * Mirrors the stored all-apps flag in a switch and writes each toggle back through PrefsHolder
 * under the name it returns. The shape row opens a ShapeDialog seeded with the stored shape.
 * Confirming stores the encoded choice in "theme_icon_shape", broadcasts the apply-theme action to
 * this package only, dismisses the dialog and relabels the row. currentShape re-reads preferences
 * on every call and caches nothing, so showShape reflects the latest save.
 */
package com.solririo.iconshape.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

import app.clicks.ActionClickListener;

import encoder.ShapeStringEncoder;
import iconshape.FilterMode;
import prefs.PrefsHolder;
import shape.ShapeDialog;

/** Icon shape settings: whether every app's icon takes the shape, and which shape. */
public class IconShapeSettingActivity extends Activity {
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.icon_shape_setting_activity);
        String prefs = PrefsHolder.getPrefsName(this);
        // The switch is set before its listener is attached, so this initial value is not written
        // back; it starts false when nothing is stored.
        binding.toggleSwitch.setChecked(getSharedPreferences(prefs, MODE_PRIVATE).getBoolean("icon_shape_adapter_all_fpp", false));
        binding.toggleSwitch.setOnCheckedChangeListener((b, on) ->
                PrefsHolder.getInstance(this).putBoolean(prefs, "icon_shape_adapter_all_fpp", on));
        binding.toggleRow.setOnClickListener(new ActionClickListener(this, 3));
        binding.shapeRow.setOnClickListener(v -> {
            // The dialog opens on the stored shape, so reopening it shows the last choice.
            ShapeDialog dialog = new ShapeDialog(this, currentShape());
            dialog.listener = () -> {
                // The shape is saved as ShapeStringEncoder's string, the same key and form that
                // currentShape later reads through FilterMode.of.
                getSharedPreferences(prefs, MODE_PRIVATE).edit().putString("theme_icon_shape", ShapeStringEncoder.encode(dialog.getSelected())).apply();
                // the launcher draws its icons again in the new shape
                sendBroadcast(new Intent(getPackageName() + ".ACTION_APPLY_THEME").setPackage(getPackageName()));
                dialog.dismiss();
                // Runs after the write above, so the label picks up the new shape.
                showShape();
            };
            dialog.show();
        });
        showShape();
    }

    private FilterMode currentShape() {
        return FilterMode.of(getSharedPreferences(PrefsHolder.getPrefsName(this), MODE_PRIVATE).getString("theme_icon_shape", ""));
    }

    private void showShape() {
        binding.shapeRow.setText(getString(R.string.icon_shape_title) + ": " + getString(currentShape().title));
    }

    /** Binding of layout/icon_shape_setting_activity.xml. */
    public static final class Binding extends ViewDataBinding {
        public final View toggleRow;
        public final CompoundButton toggleSwitch;
        public final TextView shapeRow;

        public Binding(View root) {
            super(null, root, 0);
            toggleRow = root.findViewById(R.id.icon_shape_toggle_row);
            toggleSwitch = root.findViewById(R.id.icon_shape_toggle);
            shapeRow = root.findViewById(R.id.icon_shape_choose);
        }
    }
}
