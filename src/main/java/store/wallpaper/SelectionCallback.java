/*
 * Receives the list element chosen in ItemClickHandler's mode 0.
 */
package store.wallpaper;

public interface SelectionCallback {
    void event(Object item);
}
