/*
 * Tests the icon-shape settings screen. Tapping the toggle row flips the all-apps switch and
 * stores it at once. Tapping the shape row opens a single-choice dialog that starts on the default
 * mode, and confirming a choice saves the shape key, closes the dialog and relabels the row.
 */
package com.solririo.iconshape.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import iconshape.FilterMode;
import prefs.PrefsHolder;
import shape.ShapeDialog;

@RunWith(RobolectricTestRunner.class)
public class IconShapeSettingActivityTest {

    @Test
    public void theRowTogglesAllAppsAndTheDialogSavesTheShape() {
        IconShapeSettingActivity activity = Robolectric.buildActivity(IconShapeSettingActivity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences(PrefsHolder.getPrefsName(activity), 0);
        // The whole row is clicked rather than the switch, so the row has to pass the toggle on to
        // the switch and to the "icon_shape_adapter_all_fpp" preference.
        activity.binding.toggleRow.performClick();
        assertTrue(activity.binding.toggleSwitch.isChecked());
        assertTrue(prefs.getBoolean("icon_shape_adapter_all_fpp", false));

        activity.binding.shapeRow.performClick();
        ShapeDialog dialog = (ShapeDialog) ShadowDialog.getLatestDialog();
        // List positions follow FilterMode ordinals, so the checked position maps straight to a
        // mode.
        assertEquals(FilterMode.DEFAULT.ordinal(), dialog.list.getCheckedItemPosition());
        // After checking the circle entry, the second child of the list's parent is clicked as the
        // confirm button. CIRCLE is stored as "circle", and the row shows it as "Round".
        dialog.list.setItemChecked(FilterMode.CIRCLE.ordinal(), true);
        ((ViewGroup) dialog.list.getParent()).getChildAt(1).performClick();
        assertEquals("circle", prefs.getString("theme_icon_shape", null));
        assertFalse(dialog.isShowing());
        assertEquals("Icon shape: Round", activity.binding.shapeRow.getText().toString());
    }
}
