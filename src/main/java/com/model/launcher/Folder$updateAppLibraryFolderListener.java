package com.model.launcher;

import android.view.View;

import java.util.ArrayList;

/** Told the new order of an App Library folder's items after the folder is sorted. */
public interface Folder$updateAppLibraryFolderListener {
    void updateAppLibraryFolder(ArrayList<View> items);
}
