package com.model.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.util.List;

/**
 * A folder on the desktop: a plate with small icons of its first items, and its name.
 */
public class FolderIcon extends LinearLayout {

    /** The space above the first row of icons on the plate, a sixth of the plate. */
    static int mPreviewBackgroundPadding;
    public FolderInfo mInfo;
    public ImageView mPreviewBackground;
    public Folder mFolder;
    final TextView mFolderName;
    final FolderPreviewStyleGrid2x3Provider mPreviewProvider =
            new FolderPreviewStyleGrid2x3Provider();
    private final Rect mIconRect = new Rect();

    public FolderIcon(Context context, FolderInfo info) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mInfo = info;
        int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        mPreviewBackgroundPadding = size / 6;
        mPreviewBackground = new ImageView(context);
        mPreviewBackground.setId(R.id.preview_background);
        GradientDrawable plate = new GradientDrawable();
        plate.setColor(SettingData.getFolderPreviewBackgroundColor(context));
        plate.setCornerRadius(size / 4f);
        mPreviewBackground.setBackground(plate);
        if (info.customIcon && info.bitmapIcon != null) {
            mPreviewBackground.setImageBitmap(info.bitmapIcon);
        }
        addView(mPreviewBackground, new LayoutParams(size, size));
        mFolderName = new TextView(context);
        mFolderName.setTextColor(Color.WHITE);
        mFolderName.setTextSize(12);
        mFolderName.setSingleLine();
        mFolderName.setGravity(Gravity.CENTER_HORIZONTAL);
        mFolderName.setText(info.title);
        addView(mFolderName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setTag(info);
        setWillNotDraw(false);
        new Folder((Launcher) context, this);
    }

    public void onTitleChanged(CharSequence title) {
        mFolderName.setText(title);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mInfo.customIcon || mPreviewBackground.getVisibility() != VISIBLE) {
            return;
        }
        drawIcons(canvas, mPreviewBackground, mPreviewProvider.getPreviewItems(mInfo.contents), 3, mPreviewBackgroundPadding, mIconRect);
    }

    /** Draws the items' icons over the plate in rows of the given columns, the first row top pixels down. */
    static void drawIcons(Canvas canvas, View plate, List<ShortcutInfo> items, int columns, int top, Rect rect) {
        int cell = plate.getWidth() / columns;
        for (int i = 0; i < items.size(); i++) {
            Bitmap icon = items.get(i).iconBitmap;
            if (icon == null) {
                continue;
            }
            int left = plate.getLeft() + (i % columns) * cell;
            int y = plate.getTop() + top + (i / columns) * cell;
            rect.set(left + cell / 8, y + cell / 8, left + cell - cell / 8, y + cell - cell / 8);
            canvas.drawBitmap(icon, null, rect, null);
        }
    }

    /**
     * After the workspace reached the folder's page: puts the icon in its cell when nothing is
     * there yet, and lets the view that shows the folder pop with its new contents.
     */
    public static void onScreenSnapped(CellLayout layout, FolderIcon icon, FolderInfo info, Workspace workspace, int[] cellPositions) {
        View shown = layout.getChildAt(cellPositions[0], cellPositions[1]);
        if (shown == null) {
            workspace.addInScreen(icon, info.container, info.screenId, cellPositions[0], cellPositions[1], info.spanX, info.spanY);
            shown = icon;
        }
        new Folder((Launcher) icon.getContext(), icon);
        shown.invalidate();
        shown.setScaleX(1.2f);
        shown.setScaleY(1.2f);
        shown.animate().scaleX(1f).scaleY(1f).setDuration(200);
    }

    /**
     * The ring that grows around a folder (or an icon that would become one) while a dragged item
     * hovers over it, and shrinks away when the item leaves.
     */
    public static class FolderRingAnimator {

        final FolderIcon mFolderIcon;
        final CellLayout mLayout;
        final int mCellX;
        final int mCellY;
        final float mBaseSize;
        float mOuterRingSize;
        private ValueAnimator mAnimator;

        FolderRingAnimator(CellLayout layout, FolderIcon folderIcon, int cellX, int cellY) {
            mLayout = layout;
            mFolderIcon = folderIcon;
            mCellX = cellX;
            mCellY = cellY;
            mBaseSize = Math.min(layout.mCellWidth, layout.mCellHeight) * 0.75f;
            mOuterRingSize = mBaseSize;
        }

        void animateToAcceptState() {
            mLayout.showFolderAccept(this);
            animateTo(1.3f);
            mAnimator.addListener(new PagedView.AnimatorDispatcher(this, 2));
            mAnimator.start();
        }

        void animateToNaturalState() {
            animateTo(1f);
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mLayout.hideFolderAccept(FolderRingAnimator.this);
                    if (mFolderIcon != null) {
                        mFolderIcon.mPreviewBackground.setVisibility(FolderIcon.VISIBLE);
                    }
                }
            });
            mAnimator.start();
        }

        private void animateTo(float scale) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mAnimator = ValueAnimator.ofFloat(mOuterRingSize, mBaseSize * scale);
            mAnimator.setDuration(100);
            mAnimator.addUpdateListener(a -> {
                mOuterRingSize = (Float) a.getAnimatedValue();
                mLayout.invalidate();
            });
        }
    }
}
