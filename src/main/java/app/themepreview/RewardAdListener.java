/*
 * Ad callbacks for a theme download. Earning the reward sets the activity's rewarded flag, and the
 * ad appearing dismisses the listener's callback if it is still showing.
 */
package app.themepreview;

import guide.GuideCallback;

public final class RewardAdListener extends GuideCallback {

    public final ThemeDownloadClickListener clickListener;

    public RewardAdListener(ThemeDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onAdReward() {
        this.clickListener.activity.rewarded = true;
    }

    @Override
    public final void onAdShow() {
        ThemeDownloadClickListener clickListener = this.clickListener;
        if (clickListener.callback.isShowing()) {
            clickListener.callback.dismiss();
        }
    }
}
