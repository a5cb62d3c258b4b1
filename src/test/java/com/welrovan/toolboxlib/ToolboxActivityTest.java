/*
 * Drives ToolboxActivity under Robolectric as a user would. It checks the lists the activity
 * builds, then taps the Battery row of the phone-manager list. The activity must hand "battery"
 * back as its result and finish. Tapping the weather entry must then start WidgetWeatherActivity.
 */
package com.welrovan.toolboxlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;
import com.weather.widget.WidgetWeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import toolbox.ToolboxViewHolder;

@RunWith(RobolectricTestRunner.class)
public class ToolboxActivityTest {

    @Test
    public void aTappedToolIsHandedBackAndWeatherOpensItsScreen() {
        // visible() attaches the window so the RecyclerViews lay out; before layout,
        // findViewHolderForAdapterPosition returns null.
        ToolboxActivity activity = Robolectric.buildActivity(ToolboxActivity.class).setup().visible().get();
        RecyclerView phone = activity.findViewById(R.id.toolbox_phone_manager);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.toolbox_app_manager)).getAdapter().getItemCount());
        // Adapter position 1 is the second row of the phone-manager list.
        ToolboxViewHolder battery = (ToolboxViewHolder) phone.findViewHolderForAdapterPosition(1);
        assertEquals("Battery", battery.getTitle().getText().toString());
        assertEquals(View.GONE, battery.getWrapView().getVisibility());

        ((View) battery.getTitle().getParent()).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("battery", shadow.getResultIntent().getStringExtra("toolbox_uri"));
        assertTrue(activity.isFinishing());

        // The weather tap must still start an activity after finish was requested; the shadow
        // queues each started intent in order.
        activity.findViewById(R.id.toolbox_weather).performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
