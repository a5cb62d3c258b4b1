/*
 * Gathers unrelated callbacks behind one class whose kind and two untyped fields, primary and
 * secondary, mean different things per use. For kind 8 it releases reference-counted write locks
 * kept in a map and returns them to a pool. It also launches a billing flow once product details
 * arrive and broadcasts a failure otherwise. For Glide it drops fetch results that no longer match
 * the current load, wraps drawables as bitmaps for encoding, and rethrows stream errors after a
 * decode. Ad and ripple callbacks read the same two fields.
 */
package app.clicks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;

import ads.AdRewardListener;

import analytics.AnalyticsTracker;

import billing.BillingHelper;
import billing.PurchaseRequest;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import bitmap.BufferedStream;
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.m;
import com.example.search.view.RippleView;
import com.liveeffectlib.picmotion.PicMotionActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import engine.SourceGenerator;

import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.load.data.DataFetcher;

import guide.GuideCallback;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.EncodeStrategy;

import locks.WriteLock;

import com.bumptech.glide.load.model.ModelLoader.LoadData;

import params.ProductParamsBuilder;

import pool.WriteLockPool;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import ripple.RippleCompleteListener;

import com.bumptech.glide.util.ExceptionPassthroughInputStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PurchaseFlowHandler implements RippleCompleteListener, DataCallback, ProductDetailsResponseListener, ResourceEncoder, DecodeCallbacks, AdRewardListener {
    /**
     * Read by toString, where 2 selects the sunset/sunrise form; the single-int constructor also
     * branches on 6 and 8.
     */
    public final int kind;
    /**
     * Per-use slots cast by each method. For kind 8, primary maps keys to WriteLocks and secondary
     * is their pool; elsewhere they hold a flag array, load data and its generator, an encoder and
     * bitmap pool, a stream, or a context and view.
     */
    public Object primary;
    public Object secondary;

    /**
     * Takes secondary before primary, unlike the four-argument constructor.
     */
    public PurchaseFlowHandler(int kind, Object secondaryValue, Object primaryValue) {
        this.kind = kind;
        this.secondary = secondaryValue;
        this.primary = primaryValue;
    }

    /**
     * Leaves both slots null and ignores flag.
     */
    public PurchaseFlowHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 6 gets two maps and kind 8 gets a map plus a WriteLockPool of 9. Any other kind gets two
     * lists. release expects the kind 8 shape.
     */
    public PurchaseFlowHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                return;
            case 8:
                this.primary = new HashMap();
                this.secondary = new WriteLockPool(9);
                return;
            default:
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                return;
        }
    }

    /**
     * flag is ignored; the values go into primary and secondary in argument order.
     */
    public PurchaseFlowHandler(int kind, Object primaryValue, Object secondaryValue, boolean flag) {
        this.kind = kind;
        this.primary = primaryValue;
        this.secondary = secondaryValue;
    }

    /**
     * Drops one holder's interest in safeKey's lock while holding this object's monitor. The lock
     * must be in the map with at least one holder, or it throws. Example: a count of 2 becomes 1
     * and the lock stays mapped, while a count of 1 becomes 0, so the lock is removed, checked to
     * be the same instance and offered to the pool.
     */
    public void release(String safeKey) {
        WriteLock writeLock;
        synchronized (this) {
            Object value = ((HashMap) this.primary).get(safeKey);
            GuideCallback.checkNotNull(value, "Argument must not be null");
            writeLock = (WriteLock) value;
            int interestedThreads = writeLock.interestedThreads;
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads);
            }
            if ((writeLock.interestedThreads = interestedThreads - 1) == 0) {
                WriteLock removed = (WriteLock) ((HashMap) this.primary).remove(safeKey);
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((WriteLockPool) this.secondary).offer(removed);
            }
        }
        // The unlock happens after the synchronized block, so this object's monitor is not held
        // while the lock is released.
        writeLock.lock.unlock();
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, ArrayList list) {
        BillingHelper helper;
        int responseCode = billingResult.a;
        PurchaseRequest request = (PurchaseRequest) this.secondary;
        if (!list.isEmpty()) {
            ProductDetails productDetails = (ProductDetails) list.get(0);
            ArrayList paramsList = new ArrayList();
            ProductParamsBuilder paramsBuilder = new ProductParamsBuilder(1, false);
            paramsBuilder.setProductDetails(productDetails);
            boolean equals = TextUtils.equals("subs", productDetails.d);
            if (equals) {
                List offers = productDetails.h;
                if (AnalyticsTracker.isNotEmpty(offers)) {
                    String offerToken = ((m) offers.get(0)).a;
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    paramsBuilder.offerToken = offerToken;
                }
            }
            paramsList.add(paramsBuilder.build());
            com.android.billingclient.api.c_2 flowParamsBuilder = (com.android.billingclient.api.c_2) this.primary;
            flowParamsBuilder.a = new ArrayList(paramsList);
            BillingHelper billingHelper = request.helper;
            BillingResult launchResult = billingHelper.client.c(billingHelper.activity, flowParamsBuilder.a());
            helper = request.helper;
            BillingHelper.onLaunchResult(helper, launchResult);
            if (launchResult.a == 0) {
                AnalyticsTracker.logEvent(helper.activity, "click_pay_show_gpui_success");
                return;
            }
        } else {
            BillingHelper.onQueryFailed(request.helper, billingResult);
            helper = request.helper;
        }
        // The action joins the activity's class name with a fixed suffix, and the intent is
        // limited to one package and carries request.key under "key".
        Intent intent = new Intent(helper.activity.getClass().getName() + "com.model.s10.launcher.SEND_PURCHASE_FAIL_INTENT");
        intent.setPackage("com.model.s10.launcher");
        intent.putExtra("key", request.key);
        helper.activity.sendBroadcast(intent);
    }

    @Override
    public final void onObtainBounds() {
        // Raises the stream's mark limit to its current buffer length while holding the stream's
        // monitor.
        BufferedStream stream = (BufferedStream) this.primary;
        synchronized (stream) {
            stream.markLimit = stream.buf.length;
        }
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) this.secondary).getEncodeStrategy(options);
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        // Works only when the resource's drawable is a BitmapDrawable; its bitmap is wrapped with
        // the pool in primary so that the encoder in secondary gets a bitmap resource.
        DrawableResource resource = (DrawableResource) data;
        BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.primary);
        return ((ResourceEncoder) this.secondary).encode(bitmapResource, file, options);
    }

    @Override
    public final void onAdClosed() {
        // Runs only if onAdReward set the shared flag first; otherwise closing the ad starts
        // nothing.
        if (((boolean[]) this.primary)[0]) {
            Activity activity = (Activity) this.secondary;
            activity.startActivity(new Intent(activity, PicMotionActivity.class));
        }
    }

    @Override
    public final void onAdReward() {
        ((boolean[]) this.primary)[0] = true;
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        // A callback whose LoadData is no longer, by identity, the generator's current one is
        // dropped, so a superseded fetch cannot report failure.
        SourceGenerator generator = (SourceGenerator) this.secondary;
        LoadData loadData = (LoadData) this.primary;
        LoadData currentLoadData = generator.loadData;
        if (currentLoadData == null || currentLoadData != loadData) {
            return;
        }
        Key originalKey = generator.originalKey;
        DataFetcher fetcher = loadData.fetcher;
        DataSource dataSource = fetcher.getDataSource();
        generator.callback.onFetchFailed(originalKey, exc, fetcher, dataSource);
    }

    @Override
    public final void onDataReady(Object newResource) {
        SourceGenerator generator = (SourceGenerator) this.secondary;
        LoadData loadData = (LoadData) this.primary;
        LoadData currentLoadData = generator.loadData;
        if (currentLoadData == null || currentLoadData != loadData) {
            return;
        }
        DiskCacheStrategy cacheStrategy = generator.helper.diskCacheStrategy;
        // Non-null data from a source the disk cache strategy accepts is stored in dataToCache and
        // the work is rescheduled; null data or an unaccepted source goes straight to
        // onFetchReady.
        if (newResource != null && cacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())) {
            generator.dataToCache = newResource;
            generator.callback.reschedule();
            return;
        }
        Key sourceKey = loadData.sourceKey;
        DataFetcher fetcher = loadData.fetcher;
        DataSource dataSource = fetcher.getDataSource();
        Key originalKey = generator.originalKey;
        generator.callback.onFetchReady(sourceKey, newResource, fetcher, dataSource, originalKey);
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        // Plays haptic feedback first, then opens the launcher search for the widget in secondary
        // with the context in primary.
        rippleView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        Context context = (Context) this.primary;
        SearchWidgetView.startLauncherSearch((SearchWidgetView) this.secondary, context);
    }

    @Override
    public final void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) {
        // Does nothing unless the stream recorded an IOException; in that case the decoded bitmap,
        // if any, goes back to the pool before the exception is rethrown unchecked.
        ExceptionPassthroughInputStream stream = (ExceptionPassthroughInputStream) this.secondary;
        IOException exception = stream.getException();
        if (exception == null) {
            return;
        }
        if (bitmap != null) {
            bitmapPool.put(bitmap);
        }
        throw sneakyThrow(exception);
    }

    @Override
    public final String toString() {
        // Kind 2 prints both strings, so primary "19:00" and secondary "06:00" give
        // "|sunset:19:00|sunrise:06:00"; other kinds use Object's form.
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder("|");
                sb.append("sunset");
                sb.append(":");
                sb.append((String) this.primary);
                sb.append("|");
                sb.append("sunrise");
                sb.append(":");
                sb.append((String) this.secondary);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the IOException leaves onDecodeComplete without a
        // throws clause.
        throw (T) thrown;
    }
}
