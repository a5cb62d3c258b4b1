package app.actions;

/** Told the entry chosen in a picture-effect list; true when it was taken. */
public interface ActionListener {
    boolean setEffectIndex(String value);
}
