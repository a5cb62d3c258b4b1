package app.themepreview;

/** Something whose state can be cleared. */
public interface Clearable {

    default void clearState() {
    }

    default void clear() {
        clearState();
    }
}
