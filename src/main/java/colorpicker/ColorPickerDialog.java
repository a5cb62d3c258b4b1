/*
 * A DialogFragment whose view is a grid of round swatches, one for each entry of colors.
 * onCreateDialog builds the Palette with the "columns" argument (4 when it is absent) and fills
 * it. A tap on a swatch stores that colour in selectedColor, calls the listener and dismisses the
 * dialog. The arguments, colors and listener are read without checks, so all three must be set
 * before the dialog is created and a swatch is tapped.
 */
package colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

/**
 * A dialog of colour swatches (arguments: "title_id", "columns"); a tapped swatch goes to the
 * listener and closes the dialog.
 */
public class ColorPickerDialog extends DialogFragment {
    /**
     * Twelve fully opaque ARGB colours that a caller can pass as colors.
     */
    public static final int[] DEFAULT_COLORS = {0xFFFFFFFF, 0xFF9E9E9E, 0xFF212121, 0xFFF44336, 0xFFFF9800,
            0xFFFFEB3B, 0xFF4CAF50, 0xFF009688, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63};
    public int[] colors;
    public int selectedColor;
    public Palette palette;
    public OnColorSelectedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // "title_id" is read as a string resource id and used as the dialog title.
        palette = new Palette(getActivity(), getArguments().getInt("columns", 4));
        palette.showColors(selectedColor, colors);
        return new AlertDialog.Builder(getActivity(), getTheme()).setTitle(getArguments().getInt("title_id"))
                .setView(palette).create();
    }

    /** The swatches; the selected colour has a dark ring. */
    public final class Palette extends GridLayout {
        Palette(Context context, int columns) {
            super(context);
            setColumnCount(columns);
        }

        public void showColors(int selected, int[] colors) {
            // Clearing the grid first lets showColors run again without doubling the swatches.
            removeAllViews();
            // Each swatch is 48dp square. At density 2.0 that is 96 pixels.
            int size = (int) (48 * getResources().getDisplayMetrics().density);
            for (int color : colors) {
                GradientDrawable swatch = new GradientDrawable();
                swatch.setShape(GradientDrawable.OVAL);
                swatch.setColor(color);
                // The selected swatch gets a ring of size / 8 pixels, which is 12 pixels at 96,
                // and every other swatch gets a 1-pixel ring in the same grey.
                swatch.setStroke(color == selected ? size / 8 : 1, 0xFF424242);
                View view = new View(getContext());
                view.setBackground(swatch);
                view.setOnClickListener(v -> {
                    // The colour is recorded in the dialog before the listener runs, and dismiss
                    // comes last.
                    selectedColor = color;
                    listener.onColorSelected(color);
                    dismiss();
                });
                // The GridLayout params are built from margin params of size by size, so each cell
                // has the swatch's fixed size and no margins.
                addView(view, new LayoutParams(new android.view.ViewGroup.MarginLayoutParams(size, size)));
            }
        }
    }
}
