/*
 * Dialog click handler that branches on type. Types 0 and 1 forward the click to static handlers
 * of the drawer preference screen or the launcher settings. Any other type sends the user to the
 * system overlay permission screen for the eye-protection activity. What activity and target hold
 * differs per type, so each case casts them to what it expects.
 */
package com.model.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.welrovan.sidebar.EyeProtectionActivity;
import com.model.s10.launcher.R;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Activity activity;
    public final Object target;

    public MultiActionClickListener(Object target, int type, Activity activity) {
        this.type = type;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (type) {
            // For types 0 and 1, target must itself be an Activity or the cast throws.
            case 0: ABCDrawerPrefActivity.onDrawerDialogClick((ABCDrawerPrefActivity) activity, (Activity) target, dialog); break;
            case 1: LauncherSetting.onMultiActionDialogClick((LauncherSetting) activity, (Activity) target, dialog); break;
            default: {
                // In this branch activity must be an EyeProtectionActivity, and target a boolean
                // array with at least one element.
                Context context = (EyeProtectionActivity) activity;
                try {
                    context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName())));
                } catch (Exception e) {
                    // A failed launch shows a toast, but the flag below is still set and the
                    // dialog is still dismissed.
                    Toast.makeText(context, R.string.go_to_overlay_permission_fail, Toast.LENGTH_LONG).show();
                }
                // flag shared with the caller: the permission screen was requested
                ((boolean[]) target)[0] = true;
                dialog.dismiss();
                break;
            }
        }
    }
}
