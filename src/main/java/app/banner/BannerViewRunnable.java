/*
 * Swaps one banner view into an ISDemandOnlyBannerLayout each time it runs. The layout is emptied,
 * the view is detached from any earlier parent, and the view is added as the first child with the
 * layout params fixed at construction.
 */
package app.banner;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;

public final class BannerViewRunnable implements Runnable {

    public final ISDemandOnlyBannerLayout bannerLayout;
    public final View view;
    public final FrameLayout.LayoutParams layoutParams;

    public BannerViewRunnable(ISDemandOnlyBannerLayout bannerLayout, View view, FrameLayout.LayoutParams layoutParams) {
        this.bannerLayout = bannerLayout;
        this.view = view;
        this.layoutParams = layoutParams;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ISDemandOnlyBannerLayout layout = this.bannerLayout;
        layout.removeAllViews();
        View view = this.view;
        // detach the banner from any previous parent before adding it here
        ViewParent parent = view.getParent();
        // Android's addView throws IllegalStateException for a child that still has a parent, so
        // this removal has to come before the add below.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        layout.a = view;
        layout.addView(view, 0, this.layoutParams);
    }
}
