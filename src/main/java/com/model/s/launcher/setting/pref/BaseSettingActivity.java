package com.model.s.launcher.setting.pref;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.model.launcher.MultiActionClickListener;
import com.model.launcher.SettingDialogClickListener;
import com.model.s10.launcher.R;

/**
 * A settings screen of the launcher; its grid dialogs answer through SettingDialogClickListener.
 */
public abstract class BaseSettingActivity extends PreferenceActivity {

    /** Rows and columns pickers; OK and cancel go to the listeners' cases for the type. */
    protected void showGridDialog(int title, int rows, int columns, int type) {
        LinearLayout pickers = new LinearLayout(this);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(picker(R.id.grid_rows, rows));
        pickers.addView(picker(R.id.grid_columns, columns));
        new AlertDialog.Builder(this).setTitle(title).setView(pickers)
                .setPositiveButton(android.R.string.ok, new SettingDialogClickListener(this, this, type))
                .setNegativeButton(android.R.string.cancel, new MultiActionClickListener(this, type, this))
                .show();
    }

    private NumberPicker picker(int id, int value) {
        NumberPicker picker = new NumberPicker(this);
        picker.setId(id);
        picker.setMinValue(3);
        picker.setMaxValue(8);
        picker.setValue(value);
        return picker;
    }

    /** The value picked in the grid dialog. */
    protected static int pickedValue(DialogInterface dialog, int id) {
        return ((NumberPicker) ((Dialog) dialog).findViewById(id)).getValue();
    }
}
