/*
 * View click handler that forwards to FolderExpandLayout.onFolderIconClick with the layout and
 * folder icon captured at construction; the clicked view itself is not used.
 */
package com.model.launcher;

import android.view.View;

public final class FolderExpandClickListener implements View.OnClickListener {
    public final FolderExpandLayout layout;
    public final FolderIcon icon;

    public FolderExpandClickListener(FolderExpandLayout expandLayout, FolderIcon icon) {
        this.layout = expandLayout;
        this.icon = icon;
    }

    @Override
    public final void onClick(View view) {
        FolderExpandLayout.onFolderIconClick(layout, icon);
    }
}
