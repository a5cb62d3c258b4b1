/*
 * A Dialog whose content comes from the material_dialog layout; the constructor fills title and
 * message, and each setter labels and wires one button and returns the dialog so calls can be
 * chained.
 */
package com.model.s.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.model.s10.launcher.R;

/**
 * The launcher's own message dialog: a title, a message and two buttons.
 */
public class MaterialDialog extends Dialog {

    public MaterialDialog(Context context, int title, int message) {
        super(context);
        // Must run before the lookups that follow, which find views only in this content; title
        // and message are string resource ids.
        setContentView(R.layout.material_dialog);
        ((TextView) findViewById(R.id.material_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.material_dialog_message)).setText(message);
    }

    public MaterialDialog setPositiveButton(int text, View.OnClickListener listener) {
        Button button = findViewById(R.id.material_dialog_positive);
        button.setText(text);
        button.setOnClickListener(listener);
        return this;
    }

    public MaterialDialog setNegativeButton(int text, View.OnClickListener listener) {
        Button button = findViewById(R.id.material_dialog_negative);
        button.setText(text);
        button.setOnClickListener(listener);
        return this;
    }
}
