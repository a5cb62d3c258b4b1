/* Stand-in for datatransport's event store: stores nothing. */
package com.google.android.datatransport.runtime.scheduling.persistence;

public class EventStore {
    public int cleanUp() {
        return 0;
    }
}
