/*
 * Checks the feedback screen: send passes the typed text on, and the FAQ link opens
 * FeedbackFAQActivity, which must set up without throwing.
 */
package com.example.feedback_client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void sendsTheTextAndOpensTheFaq() {
        MainActivity feedback = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("More icons");
        feedback.findViewById(R.id.feedback_send).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser from
        // Intent.createChooser does, so the text is read from the inner intent.
        Intent send = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("More icons", send.getStringExtra(Intent.EXTRA_TEXT));

        feedback.findViewById(R.id.feedback_faq).performClick();
        Intent faq = shadowOf(feedback).getNextStartedActivity();
        assertEquals(FeedbackFAQActivity.class.getName(), faq.getComponent().getClassName());
        Robolectric.buildActivity(FeedbackFAQActivity.class, faq).setup();
    }
}
