/*
 * Dialog click handler that passes the edit-mode view, a deferred action and the clicked dialog to
 * EditModePagedView.onConfirmDialogClick, ignoring the button id.
 */
package com.model.launcher;

import android.content.DialogInterface;

public final class EditModeConfirmListener implements DialogInterface.OnClickListener {
    public final EditModePagedView view;
    public final Runnable action;

    public EditModeConfirmListener(EditModePagedView view, DeferredActionRunnable runnable) {
        this.view = view;
        this.action = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        EditModePagedView.onConfirmDialogClick(view, action, dialog);
    }
}
