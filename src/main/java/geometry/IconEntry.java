/*
 * Keeps a mesh triangle's three corners and answers edge queries against it, matching points by
 * reference rather than by coordinates.
 */
package geometry;

import app.holder.ObjectPair;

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

    public boolean hasEdge(ObjectPair edge) {
        return isCorner(edge.b) && isCorner(edge.c);
    }

    public IconSource oppositeVertex(ObjectPair edge) {
        // Checks a, then b, then c, and returns the first corner that is neither endpoint of edge.
        return a != edge.b && a != edge.c ? a : b != edge.b && b != edge.c ? b : c;
    }

    private boolean isCorner(Object point) {
        return point == a || point == b || point == c;
    }
}
