/*
 * Holds one Google Mobile Ads slot of the kind named by adType and starts its load through the
 * matching Ads SDK call. Each load call gets a callback object built with this slot, so that the
 * callback can write its results back into the slot's fields. notifyLoaded sets loadState to
 * "suc", which isReady tests, and getAd returns the field that matches adType. Any adType that
 * matches no case is treated as a banner.
 */
package com.da.config;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.ArrayDeque;

import ads.AdManager;
import ads.AdRewardListener;
import ads.AdSlot;
import ads.AppOpenLoadCallback;
import ads.SecondaryAppOpenLoadCallback;
import ads.BannerAdListener;
import ads.GenericShowCallback;
import ads.InterstitialLoadCallback;
import ads.NativeLoadListener;
import ads.RewardedInterstitialLoadCallback;
import ads.RewardedLoadCallback;
import ads.RewardedShowCallback;

/**
 * An AdMob ad slot: loads an ad of its adType for its placement id and keeps it with its load
 * state ("none", "suc", "fail") and request time (-1 when none is timed). An app-open slot makes
 * two requests, the second one kept in the secondary* fields.
 */
public class AdMobBean extends AdSlot {

    /**
     * A static field, so it is shared by every slot rather than held per instance.
     */
    public static boolean interstitialShowing;

    public final String placementId;
    public String loadState = "none";
    public long requestTime = -1L;
    /**
     * In this class it is set to true only by app-open loads, together with
     * reportSecondaryRequestTime.
     */
    public boolean reportRequestTime;

    public AppOpenAd appOpenAd;
    public AppOpenAd secondaryAppOpenAd;
    public String secondaryLoadState = "none";
    public long secondaryLoadTime;
    public long secondaryRequestTime = -1L;
    public boolean reportSecondaryRequestTime;

    public InterstitialAd interstitialAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public RewardedAd rewardedAd;
    /**
     * Native ads queue up here. getAd returns the head without removing it, so an empty queue
     * gives null.
     */
    public final ArrayDeque<NativeAd> nativeAds = new ArrayDeque<>();
    public AdView bannerView;

    /**
     * These callbacks are made once per slot, so every show of this slot reuses the same callback
     * objects.
     */
    public final FullScreenContentCallback showCallback = new GenericShowCallback(this);
    public final FullScreenContentCallback rewardedShowCallback = new RewardedShowCallback(this);
    public AdRewardListener rewardListener;

    public AdMobBean(String adType, String placementId) {
        this.adType = adType;
        this.placementId = placementId;
    }

    public void loadAd(Context ctx) {
        AdManager.get(ctx);
        AdRequest request = new AdRequest.Builder().build();
        // The request time is stamped before the switch, so every adType gets one, and the
        // app-open branch copies it to secondaryRequestTime.
        requestTime = System.currentTimeMillis();
        switch (adType) {
            case "interstitial":
                InterstitialAd.load(ctx, placementId, request, new InterstitialLoadCallback(this));
                break;
            case "app_open":
                reportRequestTime = true;
                // Two app-open requests go out with the same placement id and the same AdRequest,
                // each to its own callback. getAd prefers the first ad and falls back to the
                // second.
                AppOpenAd.load(ctx, placementId, request, new AppOpenLoadCallback(this));
                secondaryRequestTime = requestTime;
                reportSecondaryRequestTime = true;
                AppOpenAd.load(ctx, placementId, request, new SecondaryAppOpenLoadCallback(this));
                break;
            case "reward":
                RewardedAd.load(ctx, placementId, request, new RewardedLoadCallback(this));
                break;
            case "reward_interstitial":
                RewardedInterstitialAd.load(ctx, placementId, request,
                        new RewardedInterstitialLoadCallback(this));
                break;
            case "native":
                // A native load reports each ad to NativeLoadListener, and reports ad events such
                // as a failed load to a BannerAdListener, the same listener class the banner uses.
                new AdLoader.Builder(ctx, placementId).forNativeAd(new NativeLoadListener(this))
                        .withAdListener(new BannerAdListener(this)).build().loadAd(request);
                break;
            // Any adType not matched above gets a new AdView on each load, which replaces the one
            // held before.
            default:
                bannerView = new AdView(ctx);
                bannerView.setAdUnitId(placementId);
                bannerView.setAdListener(new BannerAdListener(this));
                bannerView.loadAd(request);
        }
    }

    /** An ad has arrived: the slot is loaded. */
    public void notifyLoaded() {
        // Only the primary state changes here; secondaryLoadState is left untouched.
        loadState = "suc";
    }

    @Override
    public void load(Context ctx) {
        loadAd(ctx);
    }

    @Override
    public boolean isReady() {
        // Written as "suc".equals(...) so that a null loadState gives false.
        return "suc".equals(loadState);
    }

    @Override
    public Object getAd() {
        switch (adType) {
            case "interstitial":
                return interstitialAd;
            case "app_open":
                // The secondary app-open ad is returned only while the first one is null.
                return appOpenAd != null ? appOpenAd : secondaryAppOpenAd;
            case "reward":
                return rewardedAd;
            case "reward_interstitial":
                return rewardedInterstitialAd;
            case "native":
                return nativeAds.peekFirst();
            default:
                return bannerView;
        }
    }
}
