package com.model.launcher;

import android.view.View;

import com.model.s.launcher.dialog.MaterialDialog;

final class Launcher$22 implements View.OnClickListener {
    // Selects which click handler runs
    public final int mode;
    final MaterialDialog val$dialog;
    public Launcher$22(MaterialDialog materialDialog, int i) {
        this.mode = i;
        this.val$dialog = materialDialog;
    }

    /**
     * Every mode only dismisses the dialog, so the mode value never changes what a click does.
     */
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                val$dialog.dismiss();
                return;
            default:
                val$dialog.dismiss();
                return;
        }
    }
}
