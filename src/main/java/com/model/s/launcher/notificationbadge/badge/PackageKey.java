/*
 * A hash key for an app's badge count, equal by package name.
 */
package com.model.s.launcher.notificationbadge.badge;

/**
 * Identifies the app that a badge count belongs to.
 */
public class PackageKey {

    public String packageName;

    public PackageKey(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf maps a null name to "null", so null names compare and hash alike without
        // throwing.
        return o instanceof PackageKey && String.valueOf(packageName).equals(String.valueOf(((PackageKey) o).packageName));
    }

    @Override
    public int hashCode() {
        return String.valueOf(packageName).hashCode();
    }
}
