package com.liveeffectlib.picmotion;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import geometry.IconEntry;
import geometry.IconSource;

/**
 * The picture with the points put on it (a tap adds one) and the mesh of triangles between them;
 * the controller plays the motion.
 */
public class MotionPanel extends View {
    public final ArrayList<IconSource> points = new ArrayList<>();
    public final ArrayList<IconEntry> triangles = new ArrayList<>();
    public final Controller controller = new Controller(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MotionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            points.add(new IconSource(event.getX(), event.getY()));
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF607D8B);
        float shift = controller.state.position * 20;
        for (IconEntry t : triangles) {
            IconSource[] corners = {t.a, t.b, t.c, t.a};
            for (int i = 0; i < 3; i++) {
                canvas.drawLine((float) corners[i].x, (float) corners[i].y + shift, (float) corners[i + 1].x, (float) corners[i + 1].y + shift, paint);
            }
        }
        for (IconSource p : points) {
            canvas.drawCircle((float) p.x, (float) p.y + shift, 10, paint);
        }
    }

    /** Plays the motion: the position runs from 0 to 1.2 over the length, again and again. */
    public static class Controller {
        public final State state = new State();
        private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1.2f);

        Controller(View view) {
            animator.setDuration(state.length * 3L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                state.position = (float) a.getAnimatedValue();
                view.invalidate();
            });
        }

        public void play(boolean play) {
            if (play) {
                animator.start();
            } else {
                animator.cancel();
            }
        }
    }

    public static class State {
        public float position;
        public int length = 1000;
    }
}
