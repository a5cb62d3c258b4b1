package ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdMobBean bean;

    public NativeLoadListener(AdMobBean slot) {
        this.bean = slot;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        AdMobBean slot = this.bean;
        // The newest ad goes to the head of nativeAds before the slot reports it loaded.
        slot.nativeAds.addFirst(ad);
        slot.notifyLoaded();
    }
}
