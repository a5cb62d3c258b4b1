package clock;

/**
 * A view that shows the time and wants to hear when it changes.
 */
public interface TimeChangeListener {

    void onDateChange();

    void onTimeChange();

    void onTimeTick();

    void removeSecondUpdate();
}
