/*
 * Shows a ColorPickerPalette inside an AlertDialog and reports the colour that the palette picks.
 * show() sets color and listener before the fragment manager shows the dialog. onCreateDialog
 * links the palette back to this dialog so that the palette can call onColorSelected, which stores
 * the colour, tells the listener and closes the dialog.
 */
package colordialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.liveeffectlib.colorpicker.OnColorChangedListener;
import com.liveeffectlib.ui.ColorPickerPalette;

/** Picks a colour from the palette; the listener hears the one picked. */
public class ColorPickerDialog extends DialogFragment {
    public int color;
    public boolean alphaEnabled;
    public OnColorChangedListener listener;

    public static ColorPickerDialog show(FragmentActivity activity, int color, OnColorChangedListener listener) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.color = color;
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), "color_picker");
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ColorPickerPalette palette = new ColorPickerPalette(getActivity(), null);
        palette.dialog = this;
        return new AlertDialog.Builder(getActivity()).setView(palette).create();
    }

    /**
     * A null listener is skipped. dismissAllowingStateLoss closes the dialog even after the
     * activity has saved its state.
     */
    public void onColorSelected(int color) {
        this.color = color;
        if (listener != null) {
            listener.onColorChanged(color);
        }
        dismissAllowingStateLoss();
    }
}
