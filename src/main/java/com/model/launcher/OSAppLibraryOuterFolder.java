package com.model.launcher;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A folder's tile in the App Library: its first icons in the folder's order. A tap opens it as an
 * App Library folder, which hands its new order back here when it is sorted.
 */
public class OSAppLibraryOuterFolder extends FrameLayout implements Folder.UpdateAppLibraryFolderListener {

    private final ArrayList<ShortcutInfo> mOrder = new ArrayList<>();
    private final View mPlate;
    private final Rect mIconRect = new Rect();

    public OSAppLibraryOuterFolder(Launcher launcher, FolderIcon icon) {
        super(launcher);
        mOrder.addAll(icon.mInfo.contents);
        mPlate = new View(launcher);
        mPlate.setBackground(icon.mPreviewBackground.getBackground().getConstantState().newDrawable());
        addView(mPlate);
        setWillNotDraw(false);
        setOnClickListener(v -> {
            Folder folder = launcher.openFolder(icon);
            folder.isOSAppLibraryFolder = true;
            folder.updateAppLibraryFolderListener = this;
        });
    }

    @Override
    public void updateAppLibraryFolder(ArrayList<View> items) {
        mOrder.clear();
        for (View item : items) {
            mOrder.add((ShortcutInfo) item.getTag());
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        FolderIcon.drawIcons(canvas, mPlate, mOrder.subList(0, Math.min(4, mOrder.size())), 2, 0, mIconRect);
    }
}
