package com.model.launcher;

/** The screen that holds a most-used apps list and changes with it. */
public interface MostUsedListAdapter$updataControls {
}
