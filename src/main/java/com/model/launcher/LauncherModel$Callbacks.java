package com.model.launcher;

import java.util.ArrayList;

/**
 * What the model tells the home screen while it loads and changes.
 */
public interface LauncherModel$Callbacks {

    void startBinding();

    void bindScreens(ArrayList<Long> orderedScreenIds);

    void bindItems(ArrayList<ItemInfo> items);

    void bindAppWidget(LauncherAppWidgetInfo info);

    void finishBindingItems();

    void bindAllApplications(ArrayList<AppInfo> apps);
}
