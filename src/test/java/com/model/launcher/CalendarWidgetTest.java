package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.widget.CalendarEvent;
import app.widget.CalendarWidget;
import executor.BackgroundExecutor;
import kkwidget.OsCalendarWideView;
import permission.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetTest {

    /**
     * One hour in milliseconds, used to place events relative to local midnight.
     */
    private static final long HOUR = 3600000L;

    @Test
    public void showsThisMonthTodayAndTheDaysEventsOnceThePermissionIsGiven() throws Exception {
        shadowOf(app()).denyPermissions(Manifest.permission.READ_CALENDAR);
        Robolectric.setupContentProvider(Events.class, CalendarContract.AUTHORITY);
        Calendar today = Calendar.getInstance();
        // Zeroing every field from hour to millisecond gives today's local midnight, which is the
        // base for every event time.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long midnight = today.getTimeInMillis();
        // Dentist runs from 10:00 to 11:00 today.
        event("Dentist", midnight + 10 * HOUR, midnight + 11 * HOUR, null, null);
        // Standup started a week ago at 09:00, repeats daily, lasts 15 minutes and has no end. It
        // can only show today, as 09:00 - 09:15, if the widget expands the rule.
        event("Standup", midnight - 7 * 24 * HOUR + 9 * HOUR, null, "FREQ=DAILY", "PT15M");
        // 34 hours after midnight is 10:00 tomorrow, so Flight must stay out of today's list.
        event("Flight", midnight + 34 * HOUR, midnight + 35 * HOUR, null, null);

        Launcher launcher = TestSupport.startLauncher().get();
        OsCalendarWideView view = new OsCalendarWideView(launcher);
        launcher.addContentView(view, new ViewGroup.LayoutParams(800, 400));
        // the home screen's window shows (Robolectric leaves a window's visibility at GONE)
        view.dispatchWindowVisibilityChanged(View.VISIBLE);
        // Running the main looper's queue lets the widget's posted work finish before its child is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        CalendarWidget widget = (CalendarWidget) view.getChildAt(0);

        // With READ_CALENDAR denied, the widget shows its prompt in place of the calendar.
        assertEquals(View.VISIBLE, widget.permissionView.getVisibility());
        widget.permissionView.performClick();
        assertEquals(Manifest.permission.READ_CALENDAR,
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The result 0 is PackageManager.PERMISSION_GRANTED, so the launcher sees the grant as it
        // would from the system dialog.
        launcher.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE,
                new String[]{Manifest.permission.READ_CALENDAR}, new int[]{0});
        CountDownLatch loaded = new CountDownLatch(1);
        BackgroundExecutor.execute(loaded::countDown);
        // The await result is not checked. After at most five seconds the test goes on either way.
        loaded.await(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        // The widget drops its prompt view once it can read the calendar, so the field is null.
        assertNull(widget.permissionView);
        int month = today.get(Calendar.MONTH);
        assertEquals(new DateFormatSymbols(Locale.ENGLISH).getMonths()[month].toUpperCase(Locale.ENGLISH),
                widget.weekLabel.getText().toString());
        String day = String.valueOf(today.get(Calendar.DAY_OF_MONTH));
        List<String> marked = new ArrayList<>();
        // Exactly one day cell, today's, may be selected.
        for (TextView cell : TestSupport.find(widget.dayList, TextView.class)) {
            if (cell.isSelected()) {
                marked.add(cell.getText().toString());
            }
        }
        assertEquals(List.of(day), marked);
        List<String> rows = new ArrayList<>();
        for (Object event : widget.scheduleEvents) {
            rows.add(((CalendarEvent) event).title + " " + ((CalendarEvent) event).time);
        }
        // The expected order puts Standup before Dentist, although Dentist was inserted first, so
        // the list must follow start time rather than insertion order.
        assertEquals(List.of("Standup 09:00 - 09:15", "Dentist 10:00 - 11:00"), rows);
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static void event(String title, long start, Long end, String rrule, String duration) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("calendar_color", 0xFF3366CC);
        values.put("dtstart", start);
        // dtend is null for the recurring event, which gives its length through duration instead.
        values.put("dtend", end);
        values.put("rrule", rrule);
        values.put("duration", duration);
        app().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    /** The device's calendar provider: one events table that answers the widget's query. */
    public static class Events extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that lasts only as long as this provider.
            db = SQLiteDatabase.create(null);
            // The columns match the keys that event() writes.
            db.execSQL("create table events (title text, calendar_color integer, dtstart integer, dtend integer, rrule text, duration text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored, so every query, whatever its path, goes to the one events table
            // with the caller's projection, selection and order.
            return db.query("events", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The uri passed in is returned as it is, not a uri for the new row.
            db.insert("events", null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
