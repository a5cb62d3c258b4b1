package com.model.s.launcher.guide;

import android.app.Activity;

/**
 * The guide that offers the prime upgrade.
 */
public class PrimeGuideActivity extends Activity {
}
