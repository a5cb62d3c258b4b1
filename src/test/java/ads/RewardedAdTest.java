/*
 * Checks that showing a rewarded slot whose load has failed ends with only the close callback. The
 * slot loads first and the main looper is idled, so its failure is recorded before AdManager is
 * asked to show it.
 */
package ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.da.config.AdMobBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {

    @Test
    public void aRewardedAdNeverFillsSoItClosesWithoutAReward() {
        Context app = RuntimeEnvironment.getApplication();
        AdMobBean slot = new AdMobBean("reward", "unit");
        slot.loadAd(app);
        shadowOf(getMainLooper()).idle();
        StringBuilder heard = new StringBuilder();
        AdManager.get(app).showRewardedAd(slot, null, new AdRewardListener() {
            @Override
            public void onAdReward() {
                heard.append("reward ");
            }

            @Override
            public void onAdClosed() {
                heard.append("closed");
            }
        });
        // Runs any main-thread work queued by the show call before the recorded callbacks are
        // checked.
        shadowOf(getMainLooper()).idle();
        assertEquals("fail", slot.loadState);
        assertEquals("closed", heard.toString());
    }
}
