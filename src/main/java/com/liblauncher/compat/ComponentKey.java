package com.liblauncher.compat;

import android.content.ComponentName;

/** An app on the device, by its launch component. */
public final class ComponentKey {
    public final ComponentName componentName;

    public ComponentKey(ComponentName componentName) {
        this.componentName = componentName;
    }
}
