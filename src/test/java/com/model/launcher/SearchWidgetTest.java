/*
 * Drives the home screen's search widget through taps and a date broadcast, and checks where each
 * tap leads. A widget row is written to the desktop database before the Launcher starts, so the
 * workspace builds a SearchWidgetView from it. Each tap is followed by a settle of the loader and
 * main loopers. The intent it started is then read, one per call, from the activity's shadow.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.clicks2.SearchWidgetView;

import com.example.search.SearchActivity;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchWidgetTest {

    /**
     * A down and an up at the same point, 9 ms apart, count as a click. The view posts that click
     * instead of running it at once, so settle is needed before the started activity can be seen.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 1, 1, 0));
        TestSupport.settle();
    }

    @Test
    public void theSearchWidgetShowsTheDateAndItsButtonsSearchSpeakOpenTheCalendarAndTheDrawer() {
        // commit writes synchronously, so the background setting is in place before the launcher
        // starts and the widget reads it.
        PreferenceManager.getDefaultSharedPreferences(TestSupport.context()).edit().putInt("pref_search_bar_background", 3).commit();
        // The widget item must be in the database before startLauncher, because the loader only
        // binds what is stored when it runs.
        LauncherModel.addItemToDatabase(TestSupport.context(), new LauncherAppWidgetInfo(8081, 5), LauncherSettings.Favorites.CONTAINER_DESKTOP, 1, 0, 0);
        Launcher launcher = TestSupport.startLauncher().get();
        SearchWidgetView widget = TestSupport.find(launcher.mWorkspace, SearchWidgetView.class).get(0);
        TextView day = widget.findViewById(R.id.day);
        assertFalse(day.getText().toString().isEmpty());
        // Clearing the day text first proves that the ACTION_DATE_CHANGED broadcast refills it,
        // rather than the text surviving from when the widget was created.
        day.setText("");
        launcher.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        TestSupport.settle();
        assertFalse(day.getText().toString().isEmpty());

        // All four views must open SearchActivity. getNextStartedActivity removes the intent it
        // returns, so each tap's intent is checked on its own.
        for (int id : new int[] {R.id.search_widget_short, R.id.search_widget_button_container, R.id.search_no_bg_box, R.id.search_picture}) {
            tap(widget.findViewById(id));
            assertEquals(SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
        tap(widget.findViewById(R.id.voice_widget_button_container));
        assertEquals(RecognizerIntent.ACTION_WEB_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());
        tap(widget.findViewById(R.id.search_widget_date));
        // The calendar launch carries its category on the intent's selector rather than on the
        // intent itself, so the assertion reads getSelector().
        assertTrue(shadowOf(launcher).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
        tap(widget.findViewById(R.id.search_no_bg_logo));
        assertEquals(View.VISIBLE, launcher.mAppsCustomizePane.getVisibility());
    }
}
