/*
 * Formats the wall clock into this TextView as hour-and-minute text, and refreshes it whenever the
 * time registry calls onTimeChange or onTimeTick. mFormat holds the pattern chosen from the system
 * 24-hour setting. Both the registry listener and the settings observer are hooked up in
 * onAttachedToWindow and released in onDetachedFromWindow, so those two calls must stay paired.
 */
package com.model.launcher;

import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import clock.TimeChangeListener;
import clock.TimeChangeRegistry;

/**
 * Shows the current time as hours and minutes, using the system 24-hour setting to choose the
 * pattern. The text is refreshed through TimeChangeRegistry callbacks and the settings observer
 * only while the view is attached.
 */
public class DigitalClock extends TextView implements TimeChangeListener {

    /**
     * Stays null if Calendar.getInstance throws; onTimeChange then leaves the text unchanged.
     */
    private Calendar mCalendar;
    /**
     * Package-visible so updateFormat can swap it; at 13:05, "k:mm" gives "13:05" and "h:mm" gives
     * "1:05".
     */
    String mFormat;
    private final GmailContentObserver mFormatChangeObserver;

    public DigitalClock(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        try {
            this.mCalendar = Calendar.getInstance();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.mFormatChangeObserver = new GmailContentObserver(this);
        String mFormat;
        if (DateFormat.is24HourFormat(this.getContext())) {
            mFormat = "k:mm";
        } else {
            mFormat = "h:mm";
        }
        this.mFormat = mFormat;
    }

    /**
     * Recomputes the pattern only; the shown text keeps the old pattern until the next
     * onTimeChange.
     */
    public static void updateFormat(final DigitalClock digitalClock) {
        String mFormat;
        if (DateFormat.is24HourFormat(digitalClock.getContext())) {
            mFormat = "k:mm";
        } else {
            mFormat = "h:mm";
        }
        digitalClock.mFormat = mFormat;
    }

    @Override
    public final void onAttachedToWindow() {
        TimeChangeRegistry.register(getContext(), this);
        // notifyForDescendants is true, so a change to any system setting under this URI reaches
        // the observer, not only the 24-hour one.
        this.getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.mFormatChangeObserver);
        super.onAttachedToWindow();
    }

    /**
     * No-op because the pattern holds no date.
     */
    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onDetachedFromWindow() {
        TimeChangeRegistry.unregister(this);
        this.getContext().getContentResolver().unregisterContentObserver(this.mFormatChangeObserver);
        super.onDetachedFromWindow();
    }

    /**
     * Both accessibility hooks report this class name instead of TextView's.
     */
    @Override
    public final void onInitializeAccessibilityEvent(final AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        accessibilityEvent.setClassName(DigitalClock.class.getName());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        accessibilityNodeInfo.setClassName(DigitalClock.class.getName());
    }

    @Override
    public final void onTimeChange() {
        if (this.mCalendar != null) {
            // Reads the wall clock and the zone on every call, so time and zone changes and minute
            // ticks share one path.
            this.mCalendar.setTimeZone(TimeZone.getDefault());
            this.mCalendar.setTimeInMillis(System.currentTimeMillis());
            this.setText(DateFormat.format(this.mFormat, this.mCalendar));
        }
    }

    /**
     * Minute ticks take the same refresh path as time changes.
     */
    @Override
    public final void onTimeTick() {
        this.onTimeChange();
    }

    /**
     * No-op because the pattern shows no seconds.
     */
    @Override
    public final void removeSecondUpdate() {
    }
}
