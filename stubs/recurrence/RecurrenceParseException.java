/*
 * Renamed lib-recur internal (InvalidRecurrenceRuleException): a recurrence rule that cannot be
 * read.
 */
package recurrence;

public class RecurrenceParseException extends Exception {

    public RecurrenceParseException(Throwable cause) {
        super(cause);
    }
}
