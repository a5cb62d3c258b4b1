package com.model.launcher;

/** Runs when an alarm set by a folder goes off. */
public interface OnAlarmListener {
    void onAlarm();
}
