package com.model.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.s10.launcher.R;

import java.util.ArrayList;

/**
 * A folder on the desktop: a plate with small icons of its first items, and its name.
 */
public class FolderIcon extends LinearLayout {

    public FolderInfo mInfo;
    public ImageView mPreviewBackground;
    public Folder mFolder;
    final TextView mFolderName;
    final FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider mPreviewProvider =
            new FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider();
    private final Rect mIconRect = new Rect();

    public FolderIcon(Context context, FolderInfo info) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mInfo = info;
        int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        mPreviewBackground = new ImageView(context);
        mPreviewBackground.setId(R.id.preview_background);
        GradientDrawable plate = new GradientDrawable();
        plate.setColor(Color.argb(120, 255, 255, 255));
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
        ArrayList<ShortcutInfo> items = mPreviewProvider.getPreviewItems(mInfo.contents);
        int cell = mPreviewBackground.getWidth() / 3;
        for (int i = 0; i < items.size(); i++) {
            Bitmap icon = items.get(i).iconBitmap;
            if (icon == null) {
                continue;
            }
            int left = mPreviewBackground.getLeft() + (i % 3) * cell;
            int top = mPreviewBackground.getTop() + mPreviewBackground.getHeight() / 6 + (i / 3) * cell;
            mIconRect.set(left + cell / 8, top + cell / 8, left + cell - cell / 8, top + cell - cell / 8);
            canvas.drawBitmap(icon, null, mIconRect, null);
        }
    }
}
