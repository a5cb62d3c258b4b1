package ads;

/**
 * Told when a slot's ad is shown and when it is closed.
 */
public interface AdEventListener {

    void onAdShow();

    void onAdClosed();
}
