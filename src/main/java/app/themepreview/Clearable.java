package app.themepreview;

/** Something whose state can be cleared. */
public interface Clearable {

    void clear();
}
