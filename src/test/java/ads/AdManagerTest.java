/*
 * Robolectric tests of AdManager. The default manager answers every ad request with null or false,
 * and a daily event counter starts again from zero when its stored day is not today.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.da.config.AdMobBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void emptyManagerAnswersNothing() {
        AdManager manager = AdManager.get(app);
        assertTrue(manager instanceof EmptyAdHelper);
        assertNull(manager.getAdSlot(app));
        assertNull(manager.chooseAdSlot(app, true));
        assertNull(manager.getNextAdSlot(app));
        assertNull(manager.showAd(new AdMobBean("interstitial", "unit"), null, null));
        assertFalse(manager.showGuideAd(null, null));
    }

    @Test
    public void dailyCountStartsAgainOnANewDay() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = app.getSharedPreferences("ad_daily_counts", 0);
        // Seeds a count of 7 on a long-past day, so two logged events must reset the count and
        // leave 2, not 9.
        prefs.edit().putString("daily_show_ad_day", "20000101").putInt("daily_show_ad", 7).apply();
        AdManager.logEvent(app, "daily_show_ad");
        AdManager.logEvent(app, "daily_show_ad");
        assertEquals(2, prefs.getInt("daily_show_ad", 0));
    }
}
