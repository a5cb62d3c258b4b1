package com.model.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.RippleView;

import billing.BillingHelper;

/** What Prime gives, and the one-time purchase of it; it is offered once billing is set up. */
public class ABCPrimeFeaturesPrefActivity extends Activity implements BillingHelper.UpdatesListener {

    public BillingHelper mBillingManager;
    public View buyButton;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ABCPrimeFeaturesPrefActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A purchase flow is starting: no second one until it ends. */
    public static void onPurchaseStart(ABCPrimeFeaturesPrefActivity activity) {
        activity.buyButton.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prime_features);
        buyButton = findViewById(R.id.prime_buy);
        // the purchase starts once the button's ripple has spread
        ((RippleView) buyButton).rippleListener = v -> new PrimePurchaseRunnable(v, 0, new Folder$1(this)).run();
        findViewById(R.id.prime_close).setOnClickListener(v -> finish());
        mBillingManager = new BillingHelper(this, this);
    }

    @Override
    public void onBillingClientSetupFinished() {
        buyButton.setEnabled(true);
    }

    @Override
    public void onPrimeUnlocked() {
        ((TextView) findViewById(R.id.prime_status)).setText(R.string.prime_user);
        buyButton.setVisibility(View.GONE);
    }
}
