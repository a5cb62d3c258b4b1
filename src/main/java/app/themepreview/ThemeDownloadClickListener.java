/*
 * On a click, asks AdManager for the activity to show a rewarded ad for the stored slot. A
 * RewardAdListener is wired back to this listener, so the reward flags the activity and the ad
 * appearing dismisses the stored callback.
 */
package app.themepreview;

import android.app.Application;
import android.view.View;

import ads.AdManager;
import ads.AdSlot;

import com.welrovan.theme.store.ThemeDownloadActivity;
import com.model.launcher.LauncherApplication;

public final class ThemeDownloadClickListener implements View.OnClickListener {

    public final ThemeDownloadActivity activity;
    public final Application application;
    public final AdSlot dataSource;
    public final DownloadCallback callback;

    public ThemeDownloadClickListener(ThemeDownloadActivity activity, Application application, AdSlot adSlot, DownloadCallback downloadCallback) {
        this.activity = activity;
        this.application = application;
        this.dataSource = adSlot;
        this.callback = downloadCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These casts require the Application to be both a ThemeAppHolder and a
        // LauncherApplication; otherwise the click throws ClassCastException.
        ThemeAppHolder appHolder = (ThemeAppHolder) this.application;
        RewardAdListener listener = new RewardAdListener(this);
        ((LauncherApplication) appHolder).getClass();
        ThemeDownloadActivity activity = this.activity;
        AdManager.get(activity).showRewardedAd(this.dataSource, activity, listener);
    }
}
