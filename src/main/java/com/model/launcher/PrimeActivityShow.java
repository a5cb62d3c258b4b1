/*
 * Shows the Prime feature screen. The buy button opens the Prime preference screen and then
 * finishes this activity, so Back does not come back here. The close button is handed to a shared
 * click dispatcher.
 */
package com.model.launcher;

import android.app.Activity;
import android.os.Bundle;

import com.model.s10.launcher.R;

/** The Prime promotion: what Prime gives, and the way to the Prime screen. */
public class PrimeActivityShow extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prime_features);
        // The buy button is enabled here directly, so it works at once and does not wait for any
        // billing setup.
        findViewById(R.id.prime_buy).setEnabled(true);
        findViewById(R.id.prime_buy).setOnClickListener(v -> {
            ABCPrimeFeaturesPrefActivity.startActivity(this);
            finish();
        });
        findViewById(R.id.prime_close).setOnClickListener(new Folder.ClickDispatcher(this, 7));
    }
}
