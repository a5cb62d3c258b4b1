/*
 * Renamed lib-recur internal (RecurrenceRuleIterator): walks the instances of a rule; nextTime
 * holds the next instance's time, or Long.MIN_VALUE when there is none.
 */
package recurrence;

import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

import datetime.DateValue;

public final class RecurrenceIterator {

    private final RecurrenceRuleIterator iterator;
    public long nextTime;

    RecurrenceIterator(RecurrenceRuleIterator iterator) {
        this.iterator = iterator;
        peek();
    }

    public void advanceTo(long millis) {
        iterator.fastForward(millis);
        peek();
    }

    public DateValue next() {
        DateValue value = new DateValue(iterator.nextMillis());
        peek();
        return value;
    }

    private void peek() {
        nextTime = iterator.hasNext() ? iterator.peekMillis() : Long.MIN_VALUE;
    }
}
