/*
 * Keeps a numeric state that PreviewActivity reads: setState switches the label between apply (3)
 * and download (any other value), and setProgress forces state 1 so onDraw paints the filled part.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.model.s10.launcher.R;

/** A download button: idle (0), filling with the progress while it downloads (1), done (3). */
public class DownloadProgressButton extends TextView {
    public int state;
    public int progress;
    private final Paint paint = new Paint();

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4CAF50);
        setState(0);
    }

    public void setState(int state) {
        this.state = state;
        setText(state == 3 ? R.string.live_wallpaper_apply : R.string.live_wallpaper_download);
        invalidate();
    }

    public void setProgress(String text, int progress) {
        state = 1;
        this.progress = progress;
        // The prefix is joined straight to the number, e.g. ("Downloading ", 42) shows
        // "Downloading 42%".
        setText(text + progress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == 1) {
            // Drawn before super.onDraw so the label sits on top; a 400 px wide button at progress
            // 42 fills 168 px.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
