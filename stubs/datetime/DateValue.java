/*
 * Renamed lib-recur internal (org.dmfs.rfc5545.DateTime): a point in time in the default time
 * zone, handed on to the real lib-recur.
 */
package datetime;

import org.dmfs.rfc5545.DateTime;

import java.util.TimeZone;

public final class DateValue {

    public final DateTime dateTime;

    public DateValue(long millis) {
        dateTime = new DateTime(TimeZone.getDefault(), millis);
    }

    public long toMillis() {
        return dateTime.getTimestamp();
    }
}
