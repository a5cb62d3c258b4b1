/*
 * Dialog button handler whose behaviour depends on type. Type 0 opens the system screen for the
 * draw-over-other-apps permission, type 1 backs up launcher data under a name typed into the
 * dialog, and any other value defers to LauncherSetting. The activity supplies the context for
 * intents, strings and toasts.
 */
package com.model.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.model.s.launcher.util.FileUtil;
import com.model.s.launcher.util.UIUtil;
import com.model.s10.launcher.R;

public final class BackupDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Activity activity;

    public BackupDialogClickListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (type) {
            case 0:
                try {
                    Intent intent = new Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    // The activity's onActivityResult receives request code 2112 when the
                    // permission screen returns.
                    activity.startActivityForResult(intent, 2112);
                } catch (Exception e) {
                    // If no activity can take the settings intent, a long toast reports the
                    // failure instead of a crash; the dialog is dismissed in both cases.
                    Toast.makeText(activity,
                            R.string.go_to_overlay_permission_fail,
                            Toast.LENGTH_LONG).show();
                }

                dialog.dismiss();
                break;
            case 1:
                // Assumes the DialogInterface is a Dialog, and finds the title field through its
                // window's decor view.
                View decorView = ((Dialog) dialog).getWindow().getDecorView();
                if (decorView != null) {
                    EditText view = (EditText) decorView.findViewById(R.id.backupTitleId);
                    // Concatenating with an empty string turns the field's Editable into a String.
                    String title = "" + view.getText();
                    if (TextUtils.isEmpty(title)) {
                        Toast.makeText(
                                activity,
                                activity.getString(R.string.pref_file_name_not_none),
                                Toast.LENGTH_SHORT).show();
                        // Returning early skips the dismiss call below when no name was entered.
                        return;
                    }
                    try {
                        UIUtil.backupData(activity, "" + view.getText());
                    } catch (Exception e) {
                        Toast.makeText(
                                activity,
                                activity.getString(R.string.pref_error),
                                Toast.LENGTH_SHORT).show();
                        // A failed backup deletes the directory named after the title under the
                        // base backup path, so no partial backup is kept; for example, the title
                        // home removes the home folder there.
                        UIUtil.deleteDirectory(FileUtil.getBaseBackupPath() + "/" + view.getText());
                    }
                }

                dialog.dismiss();
                break;
            default:
                LauncherSetting.onBackupDialogClick(activity, dialog);
                break;
        }

    }
}
