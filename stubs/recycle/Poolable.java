/* Glide's Poolable, renamed. */
package recycle;

public interface Poolable {
    void offer();
}
