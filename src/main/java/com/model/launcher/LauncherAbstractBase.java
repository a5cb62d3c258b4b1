/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.model.launcher;

public abstract class LauncherAbstractBase {
}
