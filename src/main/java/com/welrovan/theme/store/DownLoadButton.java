/*
 * Custom button that paints its own centred label and background for one of three download states
 * held in downloadState. The constructor loads default backgrounds and a white label colour, lets
 * XML attributes replace them, then makes the button's own text transparent so only the label from
 * onDraw shows. onDraw reads downloadState, downloadProgress and fileSizeMb on every pass and
 * picks the label and background from them. onMeasure sizes the view to fit the completion label
 * unless the parent gives an exact size.
 */
package com.welrovan.theme.store;

import app.clicks.ActionClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.model.s10.launcher.R;

import app.themepreview.DownloadListener;

public class DownLoadButton extends AppCompatButton {
    // 0: not downloaded, 1: downloading, 2: download complete
    public int downloadState = 0;
    public DownloadListener downloadListener;
    /**
     * Percentage of the width filled while downloading: 50 on a 200px-wide button fills 100px.
     * onDraw sets it back to 0 whenever it draws state 0.
     */
    public int downloadProgress = 0;
    /**
     * Appended to the state-0 label as Java prints a double: 12.5 gives " (12.5M)", and the
     * initial 0 gives " (0.0M)".
     */
    public double fileSizeMb = 0;
    public Drawable normalBackground;
    public Drawable downloadedBackground;
    public Drawable completeBackground;
    public int textColor;
    public final Paint textPaint;

    public DownLoadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray must be recycled once read, which is done right after the loop.
        TypedArray a = context.obtainStyledAttributes(attrs, com.welrovan.theme.R.styleable.DownLoadButton, defStyleAttr, 0);

        // Defaults are loaded first so that the loop below only replaces values actually set in
        // XML.
        normalBackground = getResources().getDrawable(R.drawable.rect_normal_bg);
        downloadedBackground = getResources().getDrawable(R.drawable.rect_downloaded_bg);
        completeBackground = getResources().getDrawable(R.drawable.rect_complete_bg);
        textColor = getResources().getColor(R.color.color_white);

        // Only attributes present in the XML are visited, so any background not given keeps its
        // default.
        final int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == com.welrovan.theme.R.styleable.DownLoadButton_dlNormalBg) {
                normalBackground = a.getDrawable(attr);
            } else if (attr == com.welrovan.theme.R.styleable.DownLoadButton_dlDownloadedBg) {
                downloadedBackground = a.getDrawable(attr);
            } else if (attr == com.welrovan.theme.R.styleable.DownLoadButton_dlCompleteBg) {
                completeBackground = a.getDrawable(attr);
            } else if (attr == com.welrovan.theme.R.styleable.DownLoadButton_dlTextColor) {
                // Without dlTextColor, or when it cannot be resolved, the label stays white.
                textColor = a.getColor(attr, getResources().getColor(R.color.color_white));
            }
        }
        a.recycle();
        // The inherited text is made invisible so that super.onDraw does not paint a second label
        // under the one drawn with textPaint.
        setTextColor(getResources().getColor(R.color.color_transparent));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Takes the text size the superclass constructor already read from the attributes, so the
        // custom label matches any textSize set in XML.
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(textColor);

        downloadState = 0;
        setGravity(Gravity.CENTER);
        setOnClickListener(new ActionClickListener(this, 13));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // super.onDraw paints the view background and the transparent text first, so the partial
        // fill and the label below are drawn on top.
        super.onDraw(canvas);

        String text = "";
        Drawable currentBackground;

        switch (downloadState) {
            case 0:
                // If building the label with the size throws, the plain download string is shown
                // instead.
                try {
                    text = getResources().getString(R.string.download) + " (" + fileSizeMb + "M)";
                } catch (Exception e) {
                    text = getResources().getString(R.string.download);
                }
                downloadProgress = 0;
                currentBackground = normalBackground;
                setBackgroundDrawable(currentBackground);
                break;

            case 1:
                text = "Downloading...";
                currentBackground = downloadedBackground;
                int width = getMeasuredWidth();
                // The cast to double avoids integer division, which would give 0 for every
                // progress below 100; width 300 and progress 40 give a fill 120px wide.
                Rect rect = new Rect(0, 0, (int) (width * ((double) downloadProgress / 100)), getMeasuredHeight());
                // In this state the view background is left as an earlier state set it, so the
                // fill is drawn over it from the left edge.
                currentBackground.setBounds(rect);
                currentBackground.draw(canvas);
                break;

            case 2:
                text = getResources().getString(R.string.download_complete);
                currentBackground = completeBackground;
                setBackgroundDrawable(currentBackground);
                break;

            default:
        }

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();

        // Centres the text box vertically: with height 100, top -30 and bottom 8, (100 - 8 - 30) /
        // 2 + 30 gives a baseline of 61, so the glyphs span 31 to 69 around the middle at 50.
        int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // Horizontal start is half the space left beside the text; a 300px view with a 120px label
        // starts at 90.
        canvas.drawText(text, (getMeasuredWidth() - bounds.width()) / 2, baseline, textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        Rect bounds = new Rect();
        // The completion label is measured whatever the current state, so a non-exact width fits
        // that string rather than the one on screen.
        String text = getResources().getString(R.string.download_complete);
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        // For AT_MOST and UNSPECIFIED the text bounds are used as they are, without being limited
        // to the size the parent offered.
        int width = (widthMode != MeasureSpec.EXACTLY) ? bounds.width() : widthSize;
        int height = (heightMode != MeasureSpec.EXACTLY) ? bounds.height() : heightSize;

        // An exact size from the parent already holds the padding.
        if (widthMode != MeasureSpec.EXACTLY) {
            width += getPaddingLeft();
            width += getPaddingRight();
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            height += getPaddingTop();
            height += getPaddingBottom();
        }

        setMeasuredDimension(width, height);
    }
}
