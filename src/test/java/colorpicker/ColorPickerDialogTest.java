/*
 * Checks that ColorPickerDialog builds one swatch per color, hands a tapped swatch's color to its
 * listener and then dismisses itself.
 */
package colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

    @Test
    public void aTappedSwatchIsHandedOnAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt("title_id", R.string.dialog_color_picker);
        args.putInt("columns", 4);
        dialog.setArguments(args);
        dialog.colors = ColorPickerDialog.DEFAULT_COLORS;
        int[] picked = {0};
        dialog.listener = color -> picked[0] = color;
        // The framework fragment manager commits asynchronously. Executing pending transactions
        // creates the dialog's views now, so palette is filled before its children are counted.
        dialog.show(activity.getFragmentManager(), "colorDialog");
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(ColorPickerDialog.DEFAULT_COLORS.length, dialog.palette.getChildCount());

        dialog.palette.getChildAt(3).performClick();
        assertEquals(0xFFF44336, picked[0]);
        // The dismissal is queued too, so it is executed before isAdded is checked.
        activity.getFragmentManager().executePendingTransactions();
        assertFalse(dialog.isAdded());
    }
}
