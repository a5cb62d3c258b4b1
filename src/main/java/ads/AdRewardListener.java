package ads;

/**
 * Told when a rewarded ad grants its reward and when it closes.
 */
public interface AdRewardListener {

    void onAdReward();

    default void onAdClosed() {
    }
}
