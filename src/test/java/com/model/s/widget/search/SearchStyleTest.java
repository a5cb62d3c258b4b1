/*
 * Tests the search widget's style choice and its picture style. Opening the style screen for one
 * widget id and tapping a style saves that style under the id, closes the screen and broadcasts a
 * request to rebuild that widget's view. The picture view is checked by giving it a style number
 * and a colour, then reading back its image and icon.
 */
package com.model.s.widget.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchStyleTest {

    @Test
    public void aStyleTappedOnTheStyleScreenIsSavedForTheWidgetItWasOpenedFor() {
        // The widget id and drop flag come from the starting intent, and the activity is expected
        // to keep both.
        Intent start = new Intent().putExtra("appWidgetId", 3).putExtra("is_drop_widget", true);
        SelectSearchStyleActivity activity = Robolectric.buildActivity(SelectSearchStyleActivity.class, start).setup().get();
        assertEquals(3, activity.appWidgetId);
        assertTrue(activity.isDropWidget);
        assertTrue(((TextView) activity.findViewById(R.id.enhanced_search_style)).isShown());
        assertTrue(((TextView) activity.findViewById(R.id.google_search_style)).isShown());
        activity.findViewById(R.id.google_search_style).performClick();
        // The chosen style is stored in the "search_widget_pref" file under the widget id as a
        // string, here "3".
        assertEquals("google_style", activity.getSharedPreferences("search_widget_pref", 0).getString("3", ""));
        assertTrue(activity.isFinishing());
        // The first broadcast the application records is the rebuild request, and it carries the
        // same widget id.
        Intent create = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("action_create_search_widget_view", create.getAction());
        assertEquals(3, create.getIntExtra("appWidgetId", 0));
    }

    @Test
    public void pictureStyleShowsItsPictureAndBarColour() {
        Activity host = Robolectric.setupActivity(Activity.class);
        SearchPictureView picture = new SearchPictureView(host, null);
        // Style 7 selects the drawable search_picture_style7, and the red bar colour reaches the
        // icon as a colour filter.
        picture.updateStyle(7, Color.RED);
        ImageView image = picture.findViewById(R.id.search_picture_image);
        assertEquals(R.drawable.search_picture_style7, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(((ImageView) picture.findViewById(R.id.search_picture_icon)).getColorFilter() != null);
    }
}
