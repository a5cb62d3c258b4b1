/*
 * Shows a month grid and up to five of today's calendar events in a launcher widget. init inflates
 * the layout and attaches two RecyclerViews to adapters that are given this widget. When the
 * window becomes visible, onWindowVisibilityChanged rebuilds dayCells for the current month and
 * calls updateData, which passes today's midnight to refreshEvents. After a permission check,
 * refreshEvents hands loadEvents and postUiUpdate to BackgroundChain. loadEvents queries the
 * calendar provider, filters and sorts the rows, replaces scheduleEvents under a lock and posts UI
 * tasks to the launcher. onMeasure derives cell and row sizes from the measured height and
 * notifies an adapter only when its size changed.
 */
package app.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.launcher.Launcher;
import com.model.launcher.Utilities;
import com.model.s.launcher.util.AppUtil;
import com.model.s.widget.OSBasicWidget;
import com.model.s10.launcher.R;

import compat.ContentResolverHelper;
import org.dmfs.rfc5545.DateTime;
import permission.PermissionHelper;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import theme.BackgroundChain;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CalendarWidget extends OSBasicWidget implements View.OnClickListener {
    public View calendarParent;
    public TextView permissionView;
    public TextView weekLabel;
    public RecyclerView dayList;
    public DayCellAdapter dayAdapter;
    /**
     * Natural height of the inflated layout, taken once in init; onMeasure imposes it as the exact
     * height of this view.
     */
    public int contentHeight;
    public Typeface typeface;
    public TextView dayLabel;
    public RecyclerView scheduleList;
    /**
     * Today's day of month, set together with selectedDay each time the window becomes visible.
     */
    public int dayOfMonth = 0;
    public int selectedDay = 0;
    /**
     * Grid contents as strings: seven weekday letters, then blanks and day numbers for the current
     * month.
     */
    public final ArrayList dayCells = new ArrayList();
    /**
     * Written by loadEvents, which clears and refills it while holding the list's own monitor.
     */
    public final ArrayList scheduleEvents = new ArrayList();
    public ScheduleAdapter scheduleAdapter;
    /**
     * cellWidth, cellHeight and rowHeight are recomputed on every onMeasure pass; the previous
     * values are compared to decide whether to notify the adapters.
     */
    public int cellWidth = 0;
    public int cellHeight = 0;
    public int rowHeight = 0;

    public CalendarWidget(Context context) {
        super(context, null);
    }

    @Override
    public void init() {
        super.init();
        mWidgetContainer.fixedWidth = -1;
        mWidgetContainer.fixedHeight = -1;
        LayoutInflater.from(mLauncher).inflate(R.layout.widget_ios_calendar_layout4x2, mWidgetContainer);
        // A MeasureSpec of 0 means UNSPECIFIED with size 0, so the measured height is the layout's
        // natural height.
        mWidgetContainer.measure(0, 0);
        contentHeight = mWidgetContainer.getMeasuredHeight();
        calendarParent = findViewById(R.id.calendar_parent);
        weekLabel = findViewById(R.id.calendar_week);
        dayLabel = findViewById(R.id.calendar_day);
        permissionView = findViewById(R.id.schedule_permission);

        typeface = Typeface.createFromAsset(mLauncher.getAssets(), "fonts/Aileron-Bold.ttf");
        if (dayLabel != null) {
            dayLabel.setTypeface(typeface);
        }

        scheduleList = findViewById(R.id.calendar_schedule);

        dayList = findViewById(R.id.calendar_day_rv);
        DayLayoutManager dayLayoutManager = new DayLayoutManager(getContext());
        dayAdapter = new DayCellAdapter(this);
        dayList.setLayoutManager(dayLayoutManager);
        dayList.setAdapter(dayAdapter);

        scheduleAdapter = new ScheduleAdapter(this);
        ScheduleLayoutManager linearLayoutManager = new ScheduleLayoutManager(this, getContext());
        scheduleList.setLayoutManager(linearLayoutManager);
        scheduleList.setAdapter(scheduleAdapter);

        mWidgetTitleView.setVisibility(GONE);


        // Taps on the permission notice go to onClick, which requests the permission or opens the
        // calendar app.
        permissionView.setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.os_calendar);
    }

    @Override
    public void onClick(View view) {
        // On API 23 and later without read permission, the permission is requested and this widget
        // is recorded in mLauncher.mPermissionReqBaseView; nothing else happens on that tap.
        if (Utilities.ATLEAST_MARSHMALLOW
                && PermissionHelper.checkReadCalendarPermission(mLauncher) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissions(mLauncher, new String[]{"android.permission.READ_CALENDAR"});
            mLauncher.mPermissionReqBaseView = this;
            return;
        }
        // Any exception from the launch, for example when no activity matches the intent, is
        // swallowed, so the tap just does nothing.
        try {
            mLauncher.startActivity(AppUtil.getCalenderIntent(mLauncher.getPackageManager()));
        } catch (Exception ignored) {
        }
    }

    /**
     * start is the epoch millisecond where the day to load begins; updateData passes local
     * midnight.
     */
    public void refreshEvents(final long start) {
        if (Utilities.ATLEAST_MARSHMALLOW) {
            // Without permission the notice is shown and nothing is loaded.
            if (PermissionHelper.checkCalendarPermission(getContext()) != PackageManager.PERMISSION_GRANTED) {
                TextView textView = permissionView;
                if (textView != null) {
                    textView.setVisibility(VISIBLE);
                }
                return;
            }
            TextView textView2 = permissionView;
            if (textView2 != null) {
                // Once permission is granted, the notice is detached and the field is set to null,
                // so later calls skip this step.
                ViewGroup viewGroup = (ViewGroup) textView2.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(permissionView);
                    permissionView = null;
                }
            }
        }
        // Each call starts a new load; there is no check for a load that is already running.
        BackgroundChain.execute(() -> loadEvents(CalendarWidget.this, start), () -> postUiUpdate(CalendarWidget.this));
    }

    /**
     * The five-event limit applies across both cursors together, and untitled rows never count
     * toward it.
     */
    public static void loadEvents(CalendarWidget widget, long start) {
        Cursor cursor = null;
        Cursor oppocursor = null;
        try {
            ArrayList tempList = new ArrayList();
            // The selection keeps rows whose rrule differs from "0", or whose dtstart and dtend
            // both fall inside [start, start + 24 h]. In SQL, NULL != '0' is not true, so
            // non-recurring events pass only through the time window.
            String[] selectionArgs = new String[]{"0", "" + start, "" + (start + DateUtils.DAY_IN_MILLIS)};
            ContentResolver resolver ;
            Calendar today8am = Calendar.getInstance();
            today8am.setTime(new Date());
            today8am.set(Calendar.HOUR_OF_DAY, 8);
            today8am.set(Calendar.MINUTE, 0);
            today8am.set(Calendar.SECOND, 0);
            today8am.set(Calendar.MILLISECOND, 0);

            // The column order here fixes the indexes 0 to 5 read from both cursors below.
            String[] projection = new String[]{"title", "calendar_color", "dtstart", "dtend", "rrule", "duration"};

            if (Utilities.ATLEAST_R) {
                resolver = widget.getContext().getContentResolver();
                Bundle queryArgs = new Bundle();
                // On Android R and later the same selection is passed as Bundle query arguments,
                // with rows sorted by title.
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, CalendarContract.Events.RRULE + " != ? or (" +
                        CalendarContract.Events.DTSTART + " >= ? and " + CalendarContract.Events.DTEND + " <= ? )");
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, CalendarContract.Events.TITLE);

                Uri calendarUri = CalendarContract.Events.CONTENT_URI.buildUpon().build();
                cursor = ContentResolverHelper.query(resolver, calendarUri, projection, queryArgs);

                // On one device brand, a second events provider is also queried with the same
                // projection and arguments; its rows are only used while fewer than five events
                // have been collected.
                if ("realme".equalsIgnoreCase(Build.BRAND)) {
                    Uri oppoUri = Uri.parse("content://com.coloros.calendar/events")
                            .buildUpon().build();

                    oppocursor = ContentResolverHelper.query(resolver, oppoUri, projection, queryArgs);
                }
            } else {
                // For lower API levels
                resolver = widget.getContext().getContentResolver();
                String selection = CalendarContract.Events.RRULE + " != ? or (" +
                        CalendarContract.Events.DTSTART + " >= ? and " + CalendarContract.Events.DTEND + " <= ? )";

                // Below Android R only the standard provider is queried.
                cursor = resolver.query(CalendarContract.Events.CONTENT_URI, projection, selection, selectionArgs, CalendarContract.Events.TITLE);
            }

            if (cursor != null) {
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (cursor.moveToNext()) {
                    final String title = cursor.getString(0);
                    final String eventColor = cursor.getString(1);
                    long date = cursor.getLong(2);
                    long end = cursor.getLong(3);
                    String rrule = cursor.getString(4);
                    String duration = cursor.getString(5);
                    SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                    String datetimeString = datetimeFormat.format(new Date(date));
                    // Rows with an empty title are skipped and do not count toward the limit of
                    // five.
                    if (!TextUtils.isEmpty(title)) {
                        String dateStr = null;
                        if (TextUtils.isEmpty(rrule)) {
                            // A one-off event gets a time range only if it starts after start, has
                            // a nonzero length, and does not last exactly 24 h. Otherwise dateStr
                            // stays null: an event at exactly midnight, or lasting exactly one
                            // day, gets no time text. For example, 09:00 to 10:30 in the default
                            // zone gives "09:00 - 10:30".
                            if (date > start && date != end && end - date != DateUtils.DAY_IN_MILLIS) {
                                dateStr = timeFormat.format(new Date(date)) + " - " + timeFormat.format(new Date(end));
                            }
                        } else {
                            try {
                                // The iterator is seeded with the series' first dtstart in the
                                // default zone, and fastForward skips every occurrence before
                                // start.
                                RecurrenceRuleIterator iterator = new RecurrenceRule(rrule).iterator(new DateTime(TimeZone.getDefault(), date));
                                iterator.fastForward(start);
                                // With no further occurrence after advancing, the event is skipped.
                                if (!iterator.hasNext()) {
                                    continue;
                                }
                                long date2 = iterator.nextMillis();
                                // The occurrence must fall between start and the midnight that
                                // begins start's day plus 24 h, or the event is skipped.
                                Date date3 = new Date(start / 1000 * 1000);
                                date3.setHours(0);
                                date3.setMinutes(0);
                                date3.setSeconds(0);
                                long end2 = date3.getTime() + DateUtils.DAY_IN_MILLIS;
                                if (date2 < start || date2 > end2) {
                                    continue;
                                }
                                // The occurrence time replaces the series start, so the sort below
                                // orders by today's occurrence.
                                date = date2;
                                if (!TextUtils.isEmpty(duration)) {
                                    // parseDuration returns seconds, which are widened to
                                    // milliseconds here. A recurring event without a duration
                                    // keeps a null dateStr.
                                    end = date + (parseDuration(duration) * 1000L);
                                    dateStr = timeFormat.format(new Date(date)) + " - " + timeFormat.format(new Date(end));
                                }
                            } catch (InvalidRecurrenceRuleException e) {
                                continue;
                            }
                        }
                        tempList.add(new CalendarEvent(title, dateStr, eventColor, date));
                        if (tempList.size() >= 5) {
                            break;
                        }
                    }
                }
                // This close runs only on the normal path; the catch block closes the cursors
                // after a failure.
                cursor.close();
            }
            if (oppocursor != null) {
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                // Filtering matches the first cursor, but the loop also stops as soon as five
                // events are held, including those from the first cursor.
                while (tempList.size() < 5 && oppocursor.moveToNext()) {
                    final String title = oppocursor.getString(0);
                    final String eventColor = oppocursor.getString(1);
                    long date = oppocursor.getLong(2);
                    long end = oppocursor.getLong(3);
                    String rrule = oppocursor.getString(4);
                    String duration = oppocursor.getString(5);
                    new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                    if (!TextUtils.isEmpty(title)) {
                        String dateStr = null;
                        if (TextUtils.isEmpty(rrule)) {
                            if (date > start && date != end && end - date != DateUtils.DAY_IN_MILLIS) {
                                dateStr = timeFormat.format(new Date(date)) + " - " + timeFormat.format(new Date(end));
                            }
                        } else {
                            try {
                                RecurrenceRuleIterator iterator = new RecurrenceRule(rrule).iterator(new DateTime(TimeZone.getDefault(), date));
                                iterator.fastForward(start);
                                if (!iterator.hasNext()) {
                                    continue;
                                }
                                long date2 = iterator.nextMillis();
                                Date date3 = new Date(start / 1000 * 1000);
                                date3.setHours(0);
                                date3.setMinutes(0);
                                date3.setSeconds(0);
                                long end2 = date3.getTime() + DateUtils.DAY_IN_MILLIS;
                                if (date2 < start || date2 > end2) {
                                    continue;
                                }
                                date = date2;
                                if (!TextUtils.isEmpty(duration)) {
                                    end = date + (parseDuration(duration) * 1000L);
                                    dateStr = timeFormat.format(new Date(date)) + " - " + timeFormat.format(new Date(end));
                                }
                            } catch (InvalidRecurrenceRuleException e) {
                                continue;
                            }
                        }
                        tempList.add(new CalendarEvent(title, dateStr, eventColor, date));
                        if (tempList.size() >= 5) {
                            break;
                        }
                    }
                }
                oppocursor.close();
            }
            if (tempList.size() == 0) {
                // With nothing found, a single placeholder event carrying the "no events today"
                // text is listed instead.
                tempList.add(new CalendarEvent(widget.getResources().getString(R.string.calendar_no_events_today)));
                // Both UI tasks are posted before scheduleEvents is replaced below.
                widget.mLauncher.runOnUiThread(new CalendarNoEventsTask(widget, 6));
            } else {
                widget.mLauncher.runOnUiThread(new ListUpdateTask(widget, 8));
            }
            // Events are sorted by time, ascending. Because they were read in title order, the
            // limit of five is applied before this sort.
            Collections.sort(tempList, (obj, obj2) -> Long.compare(((CalendarEvent) obj).eventTime, ((CalendarEvent) obj2).eventTime));
            // The clear and addAll happen together under the list's monitor.
            synchronized(widget.scheduleEvents) {
                widget.scheduleEvents.clear();
                widget.scheduleEvents.addAll(tempList);
            }
        } catch(Exception exc) {
            // Closing a cursor twice does nothing, so both are closed whatever the failure.
            if (cursor != null) cursor.close();
            if (oppocursor != null) oppocursor.close();
        }
    }

    public static void postUiUpdate(CalendarWidget widget) {
        // Posts the follow-up task to the launcher's UI thread.
        widget.mLauncher.runOnUiThread(new JobResultTask(widget, 13));
    }

    // Accessors for the widget's launcher
    public static Launcher getLauncher(CalendarWidget widget) {
        return widget.mLauncher;
    }

    /**
     * Returns the same field as getLauncher and accessLauncher.
     */
    public static Launcher launcherOf(CalendarWidget widget) {
        return widget.mLauncher;
    }

    public static Launcher accessLauncher(CalendarWidget widget) {
        return widget.mLauncher;
    }

    // Converts a duration such as "P1W2DT3H4M5S" into seconds; on a parse error the parts read so far are kept
    public static int parseDuration(String duration) {
        // The result is in seconds. All arithmetic is int, so totals beyond Integer.MAX_VALUE
        // wrap.
        int seconds = 0, minutes = 0, hours = 0, days = 0, weeks = 0;
        // Inputs shorter than three characters, such as "P5" or "PT", give 0.
        if (duration.length() < 3) {
            return 0;
        }
        if (duration.startsWith("P")) {
            duration = duration.substring(1);
        }
        try {
            // Days are read only if the character just before T is D. For example, "P1DT2H"
            // becomes "1DT2H", giving days = 1, then "2H" gives hours = 2, and the result is (1 *
            // 24 + 2) * 3600 = 93600.
            int index = duration.indexOf("T");
            if (index >= 0) {
                if (index > 0 && duration.charAt(index - 1) == 'D') {
                    days = Integer.parseInt(duration.substring(0, index - 1));
                }
                // A trailing T, as in "P3DT", returns the days alone.
                if (index != duration.length() - 1) {
                    duration = duration.substring(index + 1);
                } else {
                    return ((((((days + 0) * 24) + 0) * 60) + 0) * 60) + 0;
                }
            } else {
                // Without T, a D marks the day count, and anything after it continues to the week
                // and time fields.
                index = duration.indexOf("D");
                if (index > 0) {
                    days = Integer.parseInt(duration.substring(0, index));
                    if (index != duration.length() - 1) {
                        duration = duration.substring(index + 1);
                    } else {
                        return ((((((days + 0) * 24) + 0) * 60) + 0) * 60) + 0;
                    }
                }
            }
            // Example: "P1W" has no T and no D, so weeks = 1, W is the last character, and the
            // result is 7 * 24 * 3600 = 604800.
            index = duration.indexOf("W");
            if (index > 0) {
                weeks = Integer.parseInt(duration.substring(0, index));
                if (index != duration.length() - 1) {
                    duration = duration.substring(index + 1);
                } else {
                    return (((((((weeks * 7) + days) * 24) + 0) * 60) + 0) * 60) + 0;
                }
            }
            index = duration.indexOf("H");
            if (index > 0) {
                hours = Integer.parseInt(duration.substring(0, index));
                if (index != duration.length() - 1) {
                    duration = duration.substring(index + 1);
                } else {
                    return (((((((weeks * 7) + days) * 24) + hours) * 60) + 0) * 60) + 0;
                }
            }
            // After the T split, M is read as minutes.
            index = duration.indexOf("M");
            if (index > 0) {
                minutes = Integer.parseInt(duration.substring(0, index));
                if (index >= duration.length() - 1) {
                    return (((((((weeks * 7) + days) * 24) + hours) * 60) + minutes) * 60) + 0;
                }
                duration = duration.substring(index + 1);
            }
            index = duration.indexOf("S");
            // With no S, or S at the very start of what remains, seconds stay 0.
            if (index <= 0) {
                return (((((((weeks * 7) + days) * 24) + hours) * 60) + minutes) * 60) + 0;
            }
            seconds = Integer.parseInt(duration.substring(0, index));
            return (((((((weeks * 7) + days) * 24) + hours) * 60) + minutes) * 60) + seconds;
        } catch (Exception e) {
            e.printStackTrace();
            return (((((((weeks * 7) + days) * 24) + hours) * 60) + minutes) * 60) + seconds;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        int i;
        // Only a change to VISIBLE rebuilds the grid and reloads events; super is called for every
        // change.
        if (visibility == VISIBLE) {
            Calendar cal = Calendar.getInstance();
            dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            selectedDay = dayOfMonth;
            int month = cal.get(Calendar.MONTH);
            int dow = cal.get(Calendar.DAY_OF_WEEK);
            if (dayLabel != null) {
                dayLabel.setText(dayOfMonth + "");
            }
            String[] whichMonth = new String[]{"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};
            // Calendar.MONTH is zero-based, so 0 selects JANUARY.
            if (month < 12) {
                weekLabel.setText(whichMonth[month]);
            }
            dayCells.clear();
            // The header row starts on Sunday.
            dayCells.add("S");
            dayCells.add("M");
            dayCells.add("T");
            dayCells.add("W");
            dayCells.add("T");
            dayCells.add("F");
            dayCells.add("S");
            // Blank cells before the first day of the month, then the day numbers
            int start = (dow - (dayOfMonth % 7) + 7) % 7 ;
            i = 1;
            int length = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

            int total = length + start;
            int cellCount = GridCells.count(total / 7, total % 7 > 0 ? 1 : 0, 7, 7);
            // Index 7 is the first cell after the header. The first start cells are blank, then
            // days 1 to length follow, and any cells left up to cellCount are blank.
            for (int i2 = 7; i2 < cellCount; i2++) {
                if (i2 < start + 7 || i > length) {
                    dayCells.add("");
                } else {
                    dayCells.add(i + "");
                    i++;
                }
            }
            dayAdapter.notifyDataSetChanged();

            // Event loading follows each grid rebuild.
            updateData();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void updateData() {
        // The start is today's midnight, in the default time zone.
        Date date = new Date(System.currentTimeMillis() / 1000 * 1000);
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        refreshEvents(date.getTime());
    }

    @Override
    public void onMeasure(int w, int h) {
        // The height is forced to the layout's natural height, whatever the parent offers.
        super.onMeasure(w, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        int customHeight = getMeasuredHeight();
        int customWidth = getMeasuredWidth();

        // The container gets this view's measured height, its width minus horizontal padding, and
        // top, horizontally centered gravity.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mWidgetContainer.getLayoutParams();
        lp.height = customHeight;
        lp.width = customWidth - getPaddingLeft() - getPaddingRight();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        // calendarLp is the same LayoutParams object as lp, so the height and width read here are
        // the values just set.
        ViewGroup.LayoutParams calendarLp = mWidgetContainer.getLayoutParams();
        int height = calendarLp.height;
        int width = calendarLp.width;

        int lastCellHeight = cellHeight;
        // Example: width 1000 gives 1000 / 2 = 500, then 500 * 0.88 / 7 = 62.8, which truncates to
        // 62.
        cellWidth = (int)(width / 2 * 0.88 / 7);
        // There are seven rows when more than 42 cells exist, otherwise six. Example: height 400
        // and a week label 40 high give (352 - 40) / 6 = 52.
        cellHeight = (int)(height* 0.88 - weekLabel.getMeasuredHeight()) / (dayCells.size() > 42 ? 7 : 6);
        int addHeight = 0;
        // Cells are kept at least square, and the container grows by the shortfall on every row.
        // With 52 against 62, it grows by 10 * 6 = 60 and cellHeight becomes 62.
        if (cellHeight < cellWidth) {
            addHeight = (cellWidth - cellHeight) * (dayCells.size() > 42 ? 7 : 6);
            cellHeight = cellWidth;
        }
        calendarLp.height = lp.height + addHeight;

        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(calendarLp.height, MeasureSpec.EXACTLY);
        // The container and calendarParent are both measured with the same exact specs.
        mWidgetContainer.measure(widthMeasureSpec, heightMeasureSpec);
        calendarParent.measure(widthMeasureSpec, heightMeasureSpec);

        int lastScheduleHeight = rowHeight;
        // The schedule row height is a quarter of 88% of the final height; 460 gives 101.
        rowHeight = (int)(calendarLp.height * 0.88 / 4);
        // Adapters are notified only when a size actually changed, so repeated measure passes do
        // not rebind every row.
        if (lastCellHeight != cellHeight && dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
        }
        if (rowHeight != lastScheduleHeight && scheduleAdapter != null) {
            scheduleAdapter.notifyDataSetChanged();
        }
        // The reported height includes any growth added to keep the cells square.
        setMeasuredDimension(customWidth, calendarLp.height);
    }
}
