package com.model.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The top bar of the desktop: the clock and the icons of the current notifications.
 */
public class NotificationCloneLayout extends LinearLayout {

    public NotificationCloneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addNotificationCloneBitmap(Bitmap bitmap) {
        ImageView icon = new ImageView(getContext());
        icon.setImageBitmap(bitmap);
        int size = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width) / 3;
        addView(icon, new LayoutParams(size, size));
    }

    /** Removes the index-th notification icon (the clock comes first). */
    public void removeNotificationCloneBitmap(int index) {
        View icon = getChildAt(index + 1);
        if (icon instanceof ImageView) {
            removeView(icon);
        }
    }
}
