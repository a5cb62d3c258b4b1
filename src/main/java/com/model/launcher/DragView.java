package com.model.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * The picture of an item that follows the finger while it is dragged.
 */
public class DragView extends ImageView {

    Runnable mPendingAction;
    public final ValueAnimator mAnim = ValueAnimator.ofFloat(1f, 1.1f);

    DragView(Context context, View source) {
        super(context);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, source.getWidth()), Math.max(1, source.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-source.getScrollX(), -source.getScrollY());
        source.draw(canvas);
        setImageBitmap(bitmap);
        setAlpha(0.85f);
        mAnim.setDuration(150);
        mAnim.addUpdateListener(a -> {
            setScaleX((Float) a.getAnimatedValue());
            setScaleY((Float) a.getAnimatedValue());
        });
    }

    /** Runs the step that was waiting for the drop animation to end. */
    public static void runPendingAction(DragView dragView) {
        Runnable action = dragView.mPendingAction;
        dragView.mPendingAction = null;
        if (action != null) {
            action.run();
        }
    }
}
