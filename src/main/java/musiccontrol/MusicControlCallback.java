package musiccontrol;

/** The music card's link back to the control centre that holds it. */
public final class MusicControlCallback {

    public final Object owner;

    public MusicControlCallback(Object owner) {
        this.owner = owner;
    }
}
