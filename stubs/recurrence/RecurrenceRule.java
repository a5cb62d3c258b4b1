/*
 * Renamed lib-recur internal (org.dmfs.rfc5545.recur.RecurrenceRule): an RFC 5545 RRULE, parsed
 * and expanded by the real lib-recur.
 */
package recurrence;

import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;

import datetime.DateValue;

public final class RecurrenceRule {

    private final org.dmfs.rfc5545.recur.RecurrenceRule rule;

    public RecurrenceRule(String rrule) throws RecurrenceParseException {
        try {
            rule = new org.dmfs.rfc5545.recur.RecurrenceRule(rrule);
        } catch (InvalidRecurrenceRuleException e) {
            throw new RecurrenceParseException(e);
        }
    }

    public RecurrenceIterator createIterator(DateValue start) {
        return new RecurrenceIterator(rule.iterator(start.dateTime));
    }
}
