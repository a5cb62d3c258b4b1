package geometry;

import com.android.billingclient.api.g0_2;

/** An edge with its distance from a point; sorts nearest first. */
public class EdgeDistance implements Comparable<EdgeDistance> {
    public final g0_2 edge;
    public final double distance;

    public EdgeDistance(g0_2 edge, double distance) {
        this.edge = edge;
        this.distance = distance;
    }

    @Override
    public int compareTo(EdgeDistance other) {
        return Double.compare(distance, other.distance);
    }
}
