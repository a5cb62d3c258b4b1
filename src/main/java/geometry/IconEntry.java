package geometry;

import com.android.billingclient.api.g0_2;

/** A triangle of the mesh. */
public class IconEntry {
    public final IconSource a;
    public final IconSource b;
    public final IconSource c;

    public IconEntry(IconSource a, IconSource b, IconSource c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** Whether both ends of the edge are corners of this triangle. */
    public boolean hasEdge(g0_2 edge) {
        return isCorner(edge.b) && isCorner(edge.c);
    }

    /** The corner that is not on the edge. */
    public IconSource oppositeVertex(g0_2 edge) {
        return a != edge.b && a != edge.c ? a : b != edge.b && b != edge.c ? b : c;
    }

    private boolean isCorner(Object point) {
        return point == a || point == b || point == c;
    }
}
