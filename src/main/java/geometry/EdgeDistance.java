package geometry;

import app.holder.ObjectPair;

/** An edge with its distance from a point; sorts nearest first. */
public class EdgeDistance implements Comparable<EdgeDistance> {
    public final ObjectPair edge;
    public final double distance;

    public EdgeDistance(ObjectPair edge, double distance) {
        this.edge = edge;
        this.distance = distance;
    }

    @Override
    public int compareTo(EdgeDistance other) {
        return Double.compare(distance, other.distance);
    }
}
