/*
 * Base for the sliding menu's screens. A receiver for the launcher's exit broadcast is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.model.s.slidingmenu;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.rahmen.widget.ActionReceiver;

/** The sliding menu's screens; each closes when the launcher exits (ActionReceiver 3). */
public class BaseActivity extends Activity {

    private final ActionReceiver exitReceiver = new ActionReceiver(this, 3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not exported, so only broadcasts sent from inside this app reach the receiver.
        ContextCompat.registerReceiver(this, exitReceiver, new IntentFilter("com.model.s10.launcher.broadcast.action_exit_launcher"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. Without it, the receiver leaks past the
        // activity.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
