/*
 * Fills a TextView with an item's icon above its title, from either a shortcut or a drawer app,
 * and tags the view with the item. When the count is positive, onDraw paints a red badge circle
 * with the count near the top of the view.
 */
package com.model.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.model.s.launcher.setting.data.SettingData;

/**
 * An app icon with its label under it, and the app's badge count when it has one.
 */
public class BubbleTextView extends TextView {

    private int mBadgeCount;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setTextColor(SettingData.getDesktopIconLabelColor(context));
        setTextSize(12);
        setSingleLine();
        setShadowLayer(4, 0, 1, Color.BLACK);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        Bitmap icon = info.iconBitmap;
        // A shortcut without its own bitmap takes the cached icon for its component and keeps it
        // on the info, so later binds skip the lookup.
        if (icon == null && info.intent != null && info.intent.getComponent() != null) {
            icon = iconCache.getIcon(info.intent.getComponent());
            info.iconBitmap = icon;
        }
        applyIcon(icon);
        setText(info.title);
        setTag(info);
    }

    public void applyFromApplicationInfo(AppInfo info) {
        applyIcon(info.iconBitmap);
        setText(info.title);
        setTag(info);
    }

    void applyIcon(Bitmap icon) {
        // A null icon clears the top drawable, so the previous icon does not stay.
        setCompoundDrawablesWithIntrinsicBounds(null, icon == null ? null : new BitmapDrawable(getResources(), icon), null, null);
    }

    public int getBadgeCount() {
        return mBadgeCount;
    }

    public void setBadgeCount(int count) {
        mBadgeCount = count;
        // Redraws so the badge appears or goes at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeCount > 0) {
            // The badge radius follows the label size: a 12sp label at scaled density 2 is 24px
            // text, which gives a radius of 19.2px.
            float radius = getTextSize() * 0.8f;
            float cx = getWidth() / 2f + getCompoundPaddingTop() / 2f;
            float cy = getPaddingTop() + radius;
            mBadgePaint.setColor(Color.RED);
            canvas.drawCircle(cx, cy, radius, mBadgePaint);
            mBadgePaint.setColor(Color.WHITE);
            mBadgePaint.setTextSize(getTextSize());
            mBadgePaint.setTextAlign(Paint.Align.CENTER);
            // Counts over 99 show as "99+". The baseline sits a third of the text size below the
            // centre, so the digits land roughly mid-circle.
            canvas.drawText(mBadgeCount > 99 ? "99+" : String.valueOf(mBadgeCount), cx, cy + getTextSize() / 3, mBadgePaint);
        }
    }
}
