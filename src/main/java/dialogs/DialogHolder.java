package dialogs;

import android.app.Dialog;

/** Holds a dialog for the task that closes it. */
public final class DialogHolder {

    public Dialog dialog;
}
