/* Stand-in for Google datatransport (not rebuilt): where an event goes. */
package com.google.android.datatransport.runtime;

public class TransportContext {
}
