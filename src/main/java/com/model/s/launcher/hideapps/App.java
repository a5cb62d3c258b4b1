/*
 * Wraps a component name; equal matches an AppInfo by component name only.
 */
package com.model.s.launcher.hideapps;

import android.content.ComponentName;

import com.model.launcher.AppInfo;

/**
 * An app hidden from the drawer.
 */
public class App {

    public final ComponentName componentName;

    public App(ComponentName componentName) {
        this.componentName = componentName;
    }

    public boolean equal(AppInfo info) {
        return componentName.equals(info.componentName);
    }
}
