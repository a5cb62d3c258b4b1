/* Glide's GifHeaderParser, renamed, as its pool recycles it. */
package pooled;

public class PooledItem {
    public Object source;
    public Object state;
}
