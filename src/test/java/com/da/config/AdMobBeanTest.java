/*
 * Drives AdMobBean slots of each ad type through loads that find no ad, and through the
 * full-screen show and dismiss callbacks. Each slot built by slot() records its listener calls
 * into events and starts loading at once; the results arrive when the main looper is idled. The
 * tests also read the daily counters in the ad_daily_counts preferences and the events recorded
 * through MobclickAgent.
 */
package com.da.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.umeng.analytics.MobclickAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdEventListener;
import ads.AdRewardListener;

@RunWith(RobolectricTestRunner.class)
public class AdMobBeanTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /**
     * An event that was never counted reads as 0.
     */
    private int dailyCount(String event) {
        return app.getSharedPreferences("ad_daily_counts", 0).getInt(event, 0);
    }

    /**
     * Both listeners are attached before loadAd. Their labels let events tell a normal close from
     * a reward close.
     */
    private AdMobBean slot(String adType) {
        AdMobBean slot = new AdMobBean(adType, "unit-" + adType);
        slot.listener = new AdEventListener() {
            public void onAdShow() {
                events.add("show");
            }

            public void onAdClosed() {
                events.add("closed");
            }
        };
        slot.rewardListener = new AdRewardListener() {
            public void onAdReward() {
                events.add("reward");
            }

            public void onAdClosed() {
                events.add("reward closed");
            }
        };
        slot.loadAd(app);
        return slot;
    }

    @Test
    public void everySlotFailsWithNoFillAndRecordsIt() {
        List<AdMobBean> slots = new ArrayList<>();
        for (String type : new String[] {"interstitial", "app_open", "reward",
                "reward_interstitial", "native", "banner"}) {
            slots.add(slot(type));
        }
        shadowOf(Looper.getMainLooper()).idle();

        for (AdMobBean slot : slots) {
            assertEquals(slot.adType, "fail", slot.loadState);
        }
        // The app-open slot makes a second request, and that one fails too.
        assertEquals("fail", slots.get(1).secondaryLoadState);
        assertNull(slots.get(2).rewardedAd);
        // interstitial, both app-open requests and rewarded-interstitial
        assertEquals(4, dailyCount("daily_req_ad_no_filled"));
        assertEquals(0, dailyCount("daily_req_ad_filled"));
        // After a failure, the app-open request time is logged as -1.
        assertTrue(MobclickAgent.recorded.contains("event:openapp_ad_req_time:-1"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void closedAdReloadsTwoSecondsLaterExceptInterstitial() {
        AdMobBean appOpen = slot("app_open");
        AdMobBean rewarded = slot("reward");
        AdMobBean interstitial = slot("interstitial");
        shadowOf(Looper.getMainLooper()).idle();

        for (AdMobBean slot : Arrays.asList(appOpen, rewarded, interstitial)) {
            // The rewarded slot shows through its own callback, yet it still reports show and
            // closed to the plain listener, not the reward listener.
            FullScreenContentCallback callback =
                    slot == rewarded ? slot.rewardedShowCallback : slot.showCallback;
            callback.onAdShowedFullScreenContent();
            // interstitialShowing is shared by all slots and is true only while an interstitial is
            // on screen.
            assertEquals(slot == interstitial, AdMobBean.interstitialShowing);
            callback.onAdDismissedFullScreenContent();
            // Dismissal drops the listener and resets requestTime to -1, so a later reload shows
            // up as a positive time.
            assertNull(slot.listener);
            assertEquals(-1L, slot.requestTime);
        }
        assertEquals(Arrays.asList("show", "closed", "show", "closed", "show", "closed"), events);
        assertFalse(AdMobBean.interstitialShowing);
        // Each of the three shows adds one to the daily show counter.
        assertEquals(3, dailyCount("daily_show_ad"));

        // The reload is scheduled exactly 2000 ms after dismissal. At 1999 ms nothing has been
        // requested, and one more millisecond starts it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(-1L, appOpen.requestTime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(appOpen.requestTime > 0);
        assertTrue(rewarded.requestTime > 0);
        // The interstitial is not reloaded, and the rewarded reload fails again like the first
        // load.
        assertEquals(-1L, interstitial.requestTime);
        assertEquals("fail", rewarded.loadState);
    }
}
