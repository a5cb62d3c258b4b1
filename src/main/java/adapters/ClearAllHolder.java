package adapters;

/** Hands the clear-all button's listener back to the main thread once the notifications are cleared. */
public final class ClearAllHolder {
    public final Object listener;

    public ClearAllHolder(Object listener) {
        this.listener = listener;
    }
}
