/*
 * Runnable that asks the workspace to snap to the folder's screen and passes it a callback that
 * lets FolderIcon.onScreenSnapped place the icon in the cell layout at the given cell positions.
 */
package com.model.launcher;

public final class FolderIconPlacementTask implements Runnable {
    public final FolderInfo folderInfo;
    public final CellLayout cellLayout;
    public final FolderIcon icon;
    public final int[] cellPositions;
    public final Workspace workspace;

    public FolderIconPlacementTask(CellLayout cellLayout, FolderIcon icon, FolderInfo info, Workspace workspace, int[] positions) {
        this.icon = icon;
        this.workspace = workspace;
        this.folderInfo = info;
        this.cellLayout =cellLayout;
        this.cellPositions = positions;
    }

    @Override
    public final void run() {
        // Placement runs only when snapToScreenId invokes the callback, not directly in run.
        workspace.snapToScreenId(folderInfo.screenId,
                () -> FolderIcon.onScreenSnapped(cellLayout, icon, folderInfo, workspace, cellPositions));
    }
}
