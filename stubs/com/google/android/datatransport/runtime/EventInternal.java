/* Stand-in for Google datatransport (not rebuilt): an event to send. */
package com.google.android.datatransport.runtime;

public class EventInternal {
}
