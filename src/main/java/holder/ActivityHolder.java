package holder;

/** Hands an activity to a task posted for it. */
public class ActivityHolder {
    public final Object host;

    public ActivityHolder(Object host) {
        this.host = host;
    }
}
