package callback;

/**
 * Hears about an ad shown from the guide.
 */
public interface GuideCallback {
}
