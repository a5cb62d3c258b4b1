/* Stand-in for datatransport's SynchronizationGuard. */
package com.google.android.datatransport.runtime.synchronization;

/**
 * Lacks runCriticalSection, which datatransport's SynchronizationGuard declares.
 */
public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
