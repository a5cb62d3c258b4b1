/*
 * Shows the FAQ string resource as the whole screen, in one TextView built in code with no layout
 * file.
 */
package com.example.feedback_client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.model.s10.launcher.R;

/** The answers to common questions. */
public class FeedbackFAQActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.feedback_faq_text);
        // The padding is 48 raw pixels rather than dp.
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }
}
