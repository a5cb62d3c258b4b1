package com.liveeffectlib.edit;

import android.app.Activity;
import android.content.Intent;

/** Kind 0: opens the live effect's editor (after the rewarded ad that unlocks it). */
public class EditTask implements Runnable {
    private final Activity activity;
    private final int kind;

    public EditTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, EditActivity.class));
        }
    }
}
