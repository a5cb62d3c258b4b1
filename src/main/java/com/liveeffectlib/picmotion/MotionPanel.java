/*
 * Collects points from taps and, once there are three, rebuilds a triangle mesh over all of them.
 * It draws the mesh edges and the points over a solid background. While the Controller plays, each
 * frame shifts the whole drawing down by position times 20 pixels.
 */
package com.liveeffectlib.picmotion;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.clicks.IconBridge;
import app.clicks2.PolygonTriangulator;
import geometry.IconEntry;
import geometry.IconSource;

/** The picture with the points put on it (a tap adds one), the mesh between them, and its motion. */
public class MotionPanel extends View {
    public final ArrayList<IconSource> points = new ArrayList<>();
    public final ArrayList<IconEntry> triangles = new ArrayList<>();
    public final Controller controller = new Controller(this);
    private final Paint paint = new Paint();

    public MotionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a touch adds a point, so a drag adds a single point where it ends.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            points.add(new IconSource(event.getX(), event.getY()));
            // Fewer than three points cannot form a triangle, so the mesh stays empty until the
            // third tap.
            if (points.size() >= 3) {
                PolygonTriangulator mesh = new PolygonTriangulator(points);
                mesh.triangulate();
                triangles.clear();
                // The result is read through the triangulator's extra field, cast to IconBridge,
                // whose target holds the triangles; the old list is replaced whole.
                triangles.addAll((ArrayList<IconEntry>) ((IconBridge) mesh.extra).target);
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF607D8B);
        // The position runs from 0 to 1.2, so the drawing moves down by at most 24 pixels.
        canvas.translate(0, controller.state.position * 20);
        for (IconEntry t : triangles) {
            // Three segments, a-b, b-c and c-a, at four floats each, as drawLines expects.
            float[] lines = {(float) t.a.x, (float) t.a.y, (float) t.b.x, (float) t.b.y, (float) t.b.x, (float) t.b.y,
                    (float) t.c.x, (float) t.c.y, (float) t.c.x, (float) t.c.y, (float) t.a.x, (float) t.a.y};
            canvas.drawLines(lines, paint);
        }
        for (IconSource p : points) {
            canvas.drawCircle((float) p.x, (float) p.y, 10, paint);
        }
    }

    /** Plays the motion: its position runs from 0 to 1.2 over three lengths (ms), again and again. */
    public static class Controller {
        public final State state = new State();
        private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1.2f);

        Controller(View view) {
            // The duration is three lengths, 3000 ms by default. length is read only here, so
            // changing state.length later does not affect the animator.
            animator.setDuration(state.length * 3L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                // Each update stores the position and invalidates the view, which is how the
                // drawing follows the animation.
                state.position = (float) a.getAnimatedValue();
                view.invalidate();
            });
        }

        public void play(boolean play) {
            if (play) {
                animator.start();
            } else {
                // cancel leaves position at its last value, so a stopped panel stays shifted.
                animator.cancel();
            }
        }
    }

    public static class State {
        public float position;
        public int length = 1000;
    }
}
