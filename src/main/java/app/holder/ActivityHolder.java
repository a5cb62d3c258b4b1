package app.holder;

/** Holds one object for whoever reads value. */
public final class ActivityHolder {
    public Object value;

    public ActivityHolder(Object value) {
        this.value = value;
    }
}
