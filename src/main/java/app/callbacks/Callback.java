package app.callbacks;

/** Told that a task has finished. */
public interface Callback {
    void back(String result);
}
