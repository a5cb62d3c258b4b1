package com.model.launcher;

/** The screen that holds the list of apps to add to the most-used ones and changes with it. */
public interface MostUsedMoreListAdapter$updataControls {
}
