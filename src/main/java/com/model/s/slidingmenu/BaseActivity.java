package com.model.s.slidingmenu;

import android.app.Activity;

/** The sliding menu's screens; each closes when the launcher exits (ActionReceiver 3). */
public class BaseActivity extends Activity {
}
