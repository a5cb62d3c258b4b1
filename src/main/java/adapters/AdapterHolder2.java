package adapters;

/** Hands the click listener of a finished background list action back to the main thread. */
public final class AdapterHolder2 {
    public final Object listener;

    public AdapterHolder2(Object listener) {
        this.listener = listener;
    }
}
