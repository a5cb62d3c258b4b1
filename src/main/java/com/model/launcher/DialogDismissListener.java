/*
 * Click listener that dismisses the given dialog; mode 0 and every other mode make the same
 * dismiss call.
 */
package com.model.launcher;

import android.view.View;

import com.model.s.launcher.dialog.MaterialDialog;

final class DialogDismissListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int mode;
    final MaterialDialog dialog;
    public DialogDismissListener(MaterialDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
