package com.liveeffectlib.picmotion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The playback bar of the pic-motion editor: mode 1 while it plays, progress out of maxProgress. */
public class PlayView extends View {
    public int mode;
    public int progress;
    public int maxProgress = 1000;
    private final Paint paint = new Paint();

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF9800);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF455A64);
        canvas.drawRect(0, 0, getWidth() * (float) progress / maxProgress, getHeight(), paint);
    }
}
