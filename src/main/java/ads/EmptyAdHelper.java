/*
 * An AdManager whose overrides all do nothing: the slot lookups and showAd return null,
 * showGuideAd returns false, and showing in a container, preloading and attaching a launcher are
 * no-ops.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.model.launcher.Launcher;
import com.model.s.launcher.guide.PrimeGuideActivity;

public final class EmptyAdHelper extends AdManager {

    @Override
    public final AdSlot getAdSlot(Context ctx) {
        // Callers must cope with a null slot from each lookup method here.
        return null;
    }

    @Override
    public final AdSlot chooseAdSlot(Context ctx, boolean goFirst) {
        return null;
    }

    @Override
    public final AdSlot getNextAdSlot(Context ctx) {
        return null;
    }

    @Override
    public final void showAdInContainer(AdSlot slot, Activity ctx, ViewGroup container) {
    }

    @Override
    public final boolean showGuideAd(PrimeGuideActivity activity, AdEventListener listener) {
        // The listener is never called, so the false return is the only signal a caller gets.
        return false;
    }

    @Override
    public final AdSlot showAd(AdSlot slot, Activity activity, callback.GuideCallback listener) {
        return null;
    }

    @Override
    public final void preload(Context ctx) {
    }

    @Override
    public final void attachLauncher(Launcher launcher) {
    }
}
