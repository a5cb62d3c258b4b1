package com.model.s.launcher.guide;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.model.launcher.ABCPrimeFeaturesPrefActivity;
import com.model.s.launcher.databinding.PrimeGuideActivityBindingImpl;
import com.model.s10.launcher.R;

import ads.AdEventListener;
import ads.AdManager;

/**
 * The guide that offers the Prime upgrade. Closing it shows the guide's ad when one is ready, and
 * the guide ends when the ad closes.
 */
public class PrimeGuideActivity extends Activity implements AdEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrimeGuideActivityBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.prime_guide_activity);
        binding.primeGuideUpgrade.setOnClickListener(v -> {
            ABCPrimeFeaturesPrefActivity.startActivity(this);
            finish();
        });
        binding.primeGuideClose.setOnClickListener(v -> {
            if (!AdManager.get(this).showGuideAd(this, this)) {
                finish();
            }
        });
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClosed() {
        finish();
    }
}
