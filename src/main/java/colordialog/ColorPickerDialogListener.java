/*
 * Handles a click on one of the advanced picker's dialog buttons: in mode 0 it reads the
 * ColorPickerLayout's current colour and passes it to the colordialog ColorPickerDialog, and any
 * other mode does nothing.
 */
package colordialog;

import android.content.DialogInterface;

import com.liveeffectlib.colorpicker.ColorPickerLayout;

/** The advanced picker's buttons; 0 (Done) hands the picked colour to the colour dialog. */
public class ColorPickerDialogListener implements DialogInterface.OnClickListener {
    private final int mode;
    private final Object layout;
    private final Object dialog;

    public ColorPickerDialogListener(int mode, Object layout, Object dialog) {
        this.mode = mode;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // layout and dialog are held as Object and only cast here, so in mode 0 they must be a
        // ColorPickerLayout and a ColorPickerDialog.
        if (mode == 0) {
            ((ColorPickerDialog) dialog).onColorSelected(((ColorPickerLayout) layout).color);
        }
    }
}
