/*
 * A full-screen content callback bound to one AdMobBean that forwards show and dismiss events to
 * the bean's current listener; a failure to show goes only to the superclass.
 */
package ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdShowCallback extends FullScreenContentCallback {
    public final AdMobBean bean;

    public AdShowCallback(AdMobBean slot) {
        this.bean = slot;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The listener is read when the event fires, so one set on the bean after construction
        // still hears it, and a null listener means nobody is told.
        AdEventListener listener = bean.listener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdEventListener listener = bean.listener;
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
