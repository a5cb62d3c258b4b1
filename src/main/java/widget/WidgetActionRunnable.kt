/*
 * Runs one of four deferred actions chosen by mode, casting the untyped owner, payload, value and
 * extra to the types its branch needs. Mode 0 hides a progress view, saves the new widget type,
 * updates the widget view and redraws the adapter. Modes 1 and 2 forward their four arguments to
 * static helpers. Any other mode stores ad data and a view binder on a native ad and then notifies
 * its load listener. The secondary constructor fixes mode 2, mapping placementId to value and the
 * listener to extra.
 */
package widget

import android.view.View
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdLoadListener
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.model.s.launcher.widget.ComposeWidgetAdapter
import com.model.s.launcher.widget.ComposeWidgetBottomDialogFragment
import org.json.JSONObject
import guide.GuideCallback

public class WidgetActionRunnable(
    val owner: Any?,
    val payload: Any?,
    val value: Any?,
    val extra: Any?,
    val mode: Int
) : Runnable {
    public constructor(
        nativeAd: IronSourceNativeAdAdapter,
        adConfig: JSONObject,
        listener: NativeAdSmashListener,
        placementId: String
    ) : this(
        owner = nativeAd,
        payload = adConfig,
        value = placementId,
        extra = listener,
        mode = 2
    )

    override fun run() {
        when (mode) {
            0 -> {
                val fragment = payload as ComposeWidgetBottomDialogFragment
                val newName = value as String
                val adapter = extra as ComposeWidgetAdapter
                (owner as View).visibility = View.GONE
                // The widget's own context: the sheet may have closed during the download.
                GuideCallback.saveWidgetType(
                    fragment.composeWidgetView.context,
                    fragment.composeWidgetView.widgetId,
                    newName
                )
                fragment.composeWidgetView.updateType(newName)
                adapter.notifyDataSetChanged()
            }

            1 -> {
                // The scheduler is passed as the helper's first argument, followed by the context,
                // the callback and the event, in the order of the fields.
                DefaultScheduler.b(
                    owner as DefaultScheduler,
                    payload as TransportContext,
                    value as TransportScheduleCallback,
                    extra as EventInternal
                )
            }

            2 -> {
                // The arguments do not follow field order: extra, which holds the listener, goes
                // before value, which holds the placement id. This matches the secondary
                // constructor's parameter order.
                IronSourceNativeAdAdapter.a(
                    owner as IronSourceNativeAdAdapter,
                    payload as JSONObject,
                    extra as NativeAdSmashListener,
                    value as String
                )
            }

            else -> {
                val ad = owner as LevelPlayNativeAd
                val adData = payload as AdapterNativeAdData
                val binder = value as AdapterNativeAdViewBinder
                // Both assignments happen before the listener check, so the ad keeps its data even
                // when nobody is notified.
                ad.e = adData
                ad.f = binder
                val listener: NativeAdLoadListener? = ad.c
                // With no listener set, the load finishes silently.
                if (listener != null) {
                    listener.onAdLoaded(ad, extra as AdInfo)
                }
            }
        }
    }
}
