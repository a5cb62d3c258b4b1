package app.holder;

/** Holds one object that is created or handed over later. */
public class ActivityHolder {
    public Object value;

    public ActivityHolder(Object value) {
        this.value = value;
    }
}
