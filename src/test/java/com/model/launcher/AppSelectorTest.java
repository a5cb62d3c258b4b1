/*
 * Drives the two app-picking activities under Robolectric and checks what each one sends back to
 * its caller. The chooser test installs two apps and ticks the first list row. It then reads the
 * title counter and the result intent through the activity shadow. The selector test only presses
 * cancel. Both tests use TestSupport to add the packages and supply the context before the
 * activity is built.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.model.s10.launcher.R;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppSelectorTest {

    @Test
    public void theChooserCountsItsTicksAndAnswersWithThemAndTheSlot() {
        TestSupport.installApp("org.example.mail", "Mail");
        TestSupport.installApp("org.example.notes", "Notes");
        // The click position of 2 is passed in only so the test can see it come back unchanged in
        // the result after ok.
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, new Intent(TestSupport.context(), ChoseAppsActivity.class)
                .putExtra("title", "Apps").putExtra("extra_click_position", 2)).setup().get();
        ListView list = chooser.findViewById(R.id.select_apps_list);
        // Clicking position 0 ticks one row, so the title must read "Apps (1/N)", where N is the
        // list's row count and not fixed at two.
        list.performItemClick(null, 0, 0);
        assertEquals("Apps (1/" + list.getCount() + ")", ((TextView) chooser.findViewById(R.id.select_apps_title)).getText().toString());

        chooser.findViewById(R.id.select_apps_ok).performClick();
        ShadowActivity shadow = shadowOf(chooser);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The expected list comes from the static SelectAppsActivity.appItems, so the chooser's
        // row 0 must be the first entry of that shared list.
        assertEquals(Collections.singletonList(SelectAppsActivity.appItems.get(0).componentName), shadow.getResultIntent().getParcelableArrayListExtra("intent_key_apps"));
        assertEquals(2, shadow.getResultIntent().getIntExtra("extra_click_position", -1));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void theSelectorsCancelAnswersNothing() {
        SelectAppsActivity selector = Robolectric.buildActivity(SelectAppsActivity.class).setup().get();
        selector.findViewById(R.id.select_apps_cancel).performClick();
        // Cancel with nothing ticked must set RESULT_CANCELED and close the activity.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selector).getResultCode());
        assertTrue(selector.isFinishing());
    }
}
