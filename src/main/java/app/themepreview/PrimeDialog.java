/*
 * Builds the Prime offer's layout, wiring its ad button to the listener field and its close button
 * to a MultiScreenClickListener on this dialog.
 */
package app.themepreview;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.model.s10.launcher.R;

import app.clicks.MultiScreenClickListener;

/** Offers a rewarded ad that unlocks a Prime theme. */
public class PrimeDialog extends AppCompatDialog implements DownloadCallback {

    public ThemeDownloadClickListener listener;
    public Object callback;

    public PrimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_prime_dialog);
        // The listener is read once, in onCreate, so it must be set before the dialog is first
        // shown; a null one leaves the button with no handler.
        findViewById(R.id.prime_watch_ad).setOnClickListener(listener);
        findViewById(R.id.prime_close).setOnClickListener(new MultiScreenClickListener(this, 24));
    }
}
