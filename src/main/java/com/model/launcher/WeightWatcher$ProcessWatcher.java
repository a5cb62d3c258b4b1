package com.model.launcher;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * One watched process: its id and its memory in use.
 */
public class WeightWatcher$ProcessWatcher extends TextView {

    final int mPid;

    WeightWatcher$ProcessWatcher(Context context, int pid) {
        super(context);
        mPid = pid;
        setTextColor(Color.WHITE);
        setTextSize(10);
    }

    void update() {
        setText(mPid + ": " + WeightWatcher.totalPssKb() / 1024 + " MB");
    }
}
