package geometry;

/** A point of the mesh, a corner of its triangles. */
public class IconSource {
    public final double x;
    public final double y;

    public IconSource(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public IconSource subtract(IconSource other) {
        return new IconSource(x - other.x, y - other.y);
    }

    public double dot(IconSource other) {
        return x * other.x + y * other.y;
    }
}
