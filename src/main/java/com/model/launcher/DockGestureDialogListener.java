/*
 * Dialog click handler that either cancels a dock-gestures dialog (type 0) or, for any other type,
 * opens the system usage-access settings from the launcher and dismisses the dialog.
 */
package com.model.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class DockGestureDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DockGestureDialogListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (type) {
            case 0: DockGesturesInfo.cancelDialog((DockGesturesInfo) target, dialog); break;
            default: {
                Context context = (Launcher) target;
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // NEW_TASK lets the settings screen start as a task of its own from the given
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
