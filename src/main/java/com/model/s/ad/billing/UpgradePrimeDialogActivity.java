/*
 * Shows the Prime upgrade dialog and creates a BillingHelper with this activity as its listener.
 * The helper reports back through two callbacks: one when billing setup is done and one when Prime
 * is unlocked.
 */
package com.model.s.ad.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

import com.model.s10.launcher.R;

import app.clicks.MultiScreenClickListener;
import billing.BillingHelper;

/** The Prime offer as a dialog; it closes once Prime is bought. */
public class UpgradePrimeDialogActivity extends Activity implements BillingHelper.UpdatesListener {

    public CheckBox noShowCheckBox;
    public BillingHelper billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.prime_upgrade_title);
        setContentView(R.layout.upgrade_prime_dialog);
        noShowCheckBox = findViewById(R.id.upgrade_no_show);
        // The buy click goes to a shared listener built with this activity and mode 17.
        findViewById(R.id.upgrade_buy).setOnClickListener(new MultiScreenClickListener(this, 17));
        // The helper is created last, after the views it may touch through the callbacks exist.
        billingManager = new BillingHelper(this, this);
    }

    @Override
    public void onBillingClientSetupFinished() {
        // The buy button becomes usable only once billing setup has finished.
        findViewById(R.id.upgrade_buy).setEnabled(true);
    }

    @Override
    public void onPrimeUnlocked() {
        // The dialog closes as soon as Prime is unlocked.
        finish();
    }
}
