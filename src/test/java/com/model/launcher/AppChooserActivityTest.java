/*
 * Checks that AppChooserActivity, started for a result with request code 3, answers with action 2
 * and no app for the "Notifications" row, and with action 6 plus a package;class;label string for
 * an installed app. pick builds a new chooser from the same request intent for each row, so the
 * two picks share no state.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.model.s.launcher.gesture.AppChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppChooserActivityTest {

    /**
     * Scans the rows from the top until one's text equals row; the loop has no bound, so the label
     * must be in the list.
     */
    static Intent pick(Intent request, String row) {
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class, request).setup().get();
        ListView list = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        int position = 0;
        // contentEquals compares characters, so it works whether a row's item is a String or
        // another CharSequence.
        while (!row.contentEquals((CharSequence) list.getItemAtPosition(position))) {
            position++;
        }
        list.performItemClick(null, position, position);
        return shadowOf(chooser).getResultIntent();
    }

    @Test
    public void theChooserAnswersWithTheActionOrTheApp() {
        // Installs Mail so it shows up as a row next to the built-in actions.
        TestSupport.installApp("org.example.mail", "Mail");
        Activity host = Robolectric.setupActivity(Activity.class);
        AppChooserActivity.showAppChooserAcivity(host, null, 3);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(3, request.requestCode);

        Intent notifications = pick(request.intent, "Notifications");
        assertEquals(2, notifications.getIntExtra(AppChooserActivity.EXTRA_ACTION, -1));
        assertNull(notifications.getStringExtra(AppChooserActivity.EXTRA_APP));
        Intent mail = pick(request.intent, "Mail");
        assertEquals(6, mail.getIntExtra(AppChooserActivity.EXTRA_ACTION, -1));
        // The app answer joins package, activity class and label with semicolons.
        assertEquals("org.example.mail;org.example.mail.Main;Mail", mail.getStringExtra(AppChooserActivity.EXTRA_APP));
    }
}
