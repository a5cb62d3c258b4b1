package app.holder;

/**
 * Two objects, b and c: an edge of the pic-motion mesh (its two end points), or a request tracker
 * and the lock it restarts its requests under.
 */
public class ObjectPair {
    public Object b;
    public Object c;

    public ObjectPair(android.content.Context context) {
        this.b = context;
    }

    public ObjectPair(Object b, Object c, boolean unused) {
        this.b = b;
        this.c = c;
    }
}
