/*
 * Dismisses the dialog for whichever button was pressed; which is not read.
 */
package dialogs;

import android.content.DialogInterface;

/** Closes the dialog. */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
