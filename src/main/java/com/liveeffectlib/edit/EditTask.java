package com.liveeffectlib.edit;

import android.app.Activity;
import android.content.Intent;

/** Mode 0: opens the live effect's editor (after the rewarded ad that unlocks it). */
public class EditTask implements Runnable {
    private final Activity activity;
    private final int mode;

    public EditTask(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            activity.startActivity(new Intent(activity, EditActivity.class));
        }
    }
}
