/*
 * Mutable point holding a position, a dx and dy pair, and a fixed flag.
 */
package app.render;

public final class PointF2 {
    public float x;
    public float y;
    public float dx;
    public float dy;
    public boolean fixed = false;

    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
