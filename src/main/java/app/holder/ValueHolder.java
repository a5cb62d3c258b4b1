package app.holder;

/** Holds one object that is created or handed over later. */
public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
