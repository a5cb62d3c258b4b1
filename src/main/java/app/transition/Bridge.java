/*
 * Adapts one object to many callback and delegate interfaces: image transitions, ad view
 * forwarding, wallpaper file results, stream encoding, effect and image picking, billing results
 * and tab animations. Construction sets `mode` and usually `target`. After that, each interface
 * method reads `target` as the one type it needs and acts on that object, so Bridge keeps no state
 * beyond these two fields. Only toString and onComplete read `mode`, and setProductList is the
 * only method that replaces `target` after construction.
 */
package app.transition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.os.UserManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import effect.EffectListener;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.r_2;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.wallpaper.WallpaperItem;

import wallpaper.WallpaperFiles;
import wallpaper.WallpaperFilesListener;
import wallpaper.SelectionListener;
import wallpaper.ActionListener;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Options;

import guide.GuideCallback;

import com.bumptech.glide.manager.RequestManagerFragment;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import preload.PreloadTarget;

import registry.EncoderEntry;

import app.themepreview.Refreshable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Serves many unrelated roles through one object: the constructor used and the `mode` value decide
 * what `target` holds. Each method casts `target` to the type its role needs, so calling a method
 * meant for another role throws ClassCastException.
 */
public class Bridge implements TransitionSource, ActivityResultCallback, AdComponentViewParentApi, EffectListener,
        SelectionListener, ActionListener, Encoder, Refreshable {

    /**
     * Read only by toString (case 14) and onComplete (cases 18 and 19, else a default); nothing
     * checks that it agrees with the type held in target.
     */
    public int mode;
    /**
     * Null after the (int, char) constructor until something assigns it, as the Context
     * constructor does right after delegating.
     */
    public Object target;

    /**
     * Prefills the deque with `size` fresh elements, so 4 gives four ready entries; `mode` is
     * always 3 here.
     */
    public Bridge(int size) {
        this.mode = 3;
        this.target = new ArrayDeque<PreloadTarget>(size);
        for (int i3 = 0; i3 < size; i3++) {
            ((ArrayDeque<PreloadTarget>) this.target).offer(new PreloadTarget());
        }
    }

    /**
     * `mode` is 12 and `target` holds the "user" system service.
     */
    public Bridge(Context context) {
        // The char overload stores mode without touching target, which leaves the next line as the
        // only assignment.
        this(12, '\0');
        this.target = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    /**
     * No check ties mode to the object's type, so the caller must pass a target that matches the
     * methods it will call.
     */
    public Bridge(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * target stays null here, and every method that dereferences it throws NullPointerException
     * until it is assigned.
     */
    public Bridge(int mode, char c) {
        this.mode = mode;
    }

    /**
     * Mode 16 gets the list that findByType scans; every other mode gets the reference that
     * clear() empties.
     */
    public Bridge(int mode, byte b) {
        this.mode = mode;
        switch (mode) {
            case 16:
                this.target = new ArrayList();
                return;
            default:
                this.target = new AtomicReference<>();
                return;
        }
    }

    @Override
    public void applyWallpaper(ArrayList arrayList) {
        // The arrayList argument is never read; the file list is rebuilt from the wallpaper item's
        // path and name.
        PreviewActivity target = (PreviewActivity) this.target;

        // The button becomes clickable again in state 3, whereas showError resets it to state 0.
        target.progressButton.setClickable(true);
        target.progressButton.setState(3);
        ArrayList files = WallpaperFiles.listFiles(target, target.wallpaperItem.path, target.wallpaperItem.name);
        boolean z = WallpaperFiles.isEmpty(files);

        WallpaperFilesListener listener = target.wallpaperListener;
        if (listener != null) {
            listener.onFilesLoaded(files);
        }

        // The listener receives the listing even when it is empty, while the adapter is given null
        // whenever WallpaperFiles.isEmpty reports it empty.
        target.adapter.setItems(z ? null : files);

        target.showProgress(false);
        // downloaded and localPath are set before save runs, so the item passed to save already
        // carries both; setWallpaper follows only when GuideCallback.isCurrent matches this item's
        // name.
        target.wallpaperItem.downloaded = true;
        WallpaperItem wallpaper = target.wallpaperItem;
        wallpaper.localPath = WallpaperFiles.getLocalPath(target, wallpaper.name);
        WallpaperFiles.save(target, target.wallpaperItem);
        if (GuideCallback.isCurrent(target, target.wallpaperItem.name)) {
            WallpaperFiles.setWallpaper(target, target.wallpaperItem);
        }
    }

    /**
     * Throws on an empty list, then collects the distinct `b` values, skipping "play_pass_subs".
     * Zero or one distinct value stores zzai.zzj of the whole list in target, replacing its
     * earlier role; two or more throw. Example: x, play_pass_subs, x gives the set {x} and passes,
     * while x and y give two entries and throw.
     */
    public void setProductList(ArrayList arrayList) {
        boolean z = true;
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            r_2 product = (r_2) it.next();
            if (!"play_pass_subs".equals(product.b)) {
                hashSet.add(product.b);
            }
        }
        if (hashSet.size() > 1) {
            z = false;
        }
        if (z) {
            this.target = zzai.zzj(arrayList);
            return;
        }
        throw new IllegalArgumentException("All products should be of the same product type.");
    }

    @Override
    public Transition getTransition(DataSource dataSource, boolean z) {
        // target must itself be a TransitionSource; its transition for the same arguments is
        // wrapped in a WrappedTransition built with 0 and this Bridge.
        return new WrappedTransition(0, this, ((TransitionSource) this.target).getTransition(dataSource, z));
    }

    /**
     * Scans in list order while holding this Bridge's monitor and returns the encoder of the first
     * entry whose resourceClass is cls or a supertype of it, or null if none fits. Example: with a
     * Drawable entry ahead of a BitmapDrawable entry, asking for BitmapDrawable returns the
     * Drawable entry's encoder.
     */
    public synchronized ResourceEncoder findByType(Class cls) {
        ArrayList arrayList = (ArrayList) this.target;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry entry = (EncoderEntry) arrayList.get(i);
            if (entry.resourceClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }

    /**
     * Only valid for modes built with the AtomicReference target.
     */
    public void clear() {
        ((AtomicReference) this.target).set(null);
    }

    /**
     * This and each override down to setMeasuredDimension forward the call with unchanged
     * arguments to the AdComponentFrameLayout in target through its matching static access$
     * method.
     */
    @Override
    public void addView(View view) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) this.target, view);
    }

    @Override
    public void addView(View view, int i) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) this.target, view, i);
    }

    @Override
    public void addView(View view, int i, int i2) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) this.target, view, i, i2);
    }

    @Override
    public void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) this.target, view, i, layoutParams);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) this.target, view, layoutParams);
    }

    @Override
    public void bringChildToFront(View view) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) this.target, view);
    }

    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) this.target);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) this.target);
    }

    @Override
    public void onMeasure(int i, int i2) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) this.target, i, i2);
    }

    @Override
    public void onVisibilityChanged(View view, int i) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) this.target, view, i);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) this.target, z);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) this.target, layoutParams);
    }

    @Override
    public void setMeasuredDimension(int i, int i2) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) this.target, i, i2);
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 14:
                // Only mode 14 reads target here; a null target still yields "{fragment=null}",
                // since string concatenation prints null.
                return super.toString() + "{fragment=" + (RequestManagerFragment) this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void setProgress(int i) {
        PreviewActivity target = (PreviewActivity) this.target;
        target.progressButton.setProgress("", i);
    }

    @Override
    public void showError() {
        PreviewActivity target = (PreviewActivity) this.target;

        target.progressButton.setClickable(true);
        target.progressButton.setState(0);
        Toast.makeText(target, "error", Toast.LENGTH_LONG).show();
    }

    /**
     * Copies the whole InputStream into file using a byte array borrowed from the ArrayPool in
     * target. It returns true once end of stream is reached and false on IOException. The input
     * stream is never closed here, and the array goes back to the pool on every exit.
     */
    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ArrayPool pool = (ArrayPool) this.target;
        byte[] bArr = (byte[]) pool.get(65536, byte[].class);
        OutputStream outputStream = null;
        boolean written;
        try {
            try {
                outputStream = new FileOutputStream(file);
                while (true) {
                    // Example: a 150000-byte stream copied through a 65536-byte array can take
                    // reads of 65536, 65536 and 18928 before -1; short reads are written as they
                    // come.
                    int read = inputStream.read(bArr);
                    if (read != -1) {
                        outputStream.write(bArr, 0, read);
                    } else {
                        outputStream.close();
                        break;
                    }
                }
                written = true;
            } catch (IOException e) {
                // An IOException from opening, reading, writing or closing ends the copy with
                // false, and bytes already written remain in the file.
                Log.isLoggable("StreamEncoder", Log.DEBUG);
                written = false;
            }
        } catch (Throwable th) {
            // Any other Throwable closes the output, returns the array to the pool and is
            // rethrown, so no result is returned.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            pool.put(bArr);
            throw th;
        }
        // After the normal close in the loop, this second close has no effect; it matters when an
        // IOException left the stream open.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException unused2) {
            }
        }
        pool.put(bArr);
        return written;
    }

    @Override
    public void onEffectSelected(LiveEffectItem item) {
        LiveEffectSettingActivity activity = (LiveEffectSettingActivity) this.target;
        activity.effectItem = item;
        activity.effectName = item.getName();
        // updateViews runs before any colors are copied, so it sees the previous colors. Only a
        // BreathLightItem replaces them; other items keep the earlier array.
        activity.updateViews();
        LiveEffectItem current = activity.effectItem;
        if (current instanceof BreathLightItem) {
            activity.colors = ((BreathLightItem) current).colors;
            activity.binding.getPreview().setColors(activity.colors);
            activity.updateColorViews(activity.colors);
        }
    }

    @Override
    public boolean onTextEntered(String text) {
        // Text that is not an integer after trimming throws NumberFormatException before the
        // activity changes; " 7 " stores 7 as selectedIndex, and then an image-only picker is
        // launched.
        int value = Integer.parseInt(text.trim());
        PictureEffectSettingActivity activity = (PictureEffectSettingActivity) this.target;
        activity.selectedIndex = value;
        activity.pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        return false;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        Intent data = result.getData();
        // data may be null. The value taken from zzb.zze's result is sent, with the extras or
        // null, to the ResultReceiver in c when it is set.
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").a;
        ResultReceiver receiver = activity.c;
        if (receiver != null) {
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }
        // A non-OK result code or a nonzero response code sends a message naming both to zzb.zzk;
        // RESULT_CANCELED with response 0 still does. The activity finishes in every case.
        if (result.getResultCode() != Activity.RESULT_OK || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2",
                    "Alternative billing only dialog finished with resultCode " + result.getResultCode()
                    + " and billing's responseCode: " + responseCode);
        }
        activity.finish();
    }

    @Override
    public void onComplete(RippleView view) {
        // Mode 18 moves the pager and the tab strip to index 1 together. Mode 19 reselects the
        // current tab by its index, which is -1 when currentTab is not in tabs. Any other mode
        // treats target as a ThemeTabActivity and selects tab 1.
        switch (this.mode) {
            case 18: {
                LiveWallpaperActivity activity = (LiveWallpaperActivity) this.target;
                activity.binding.viewPager.setCurrentItem(1);
                activity.binding.tabs.select(1);
                return;
            }
            case 19: {
                MineTabActivity activity = (MineTabActivity) this.target;
                activity.selectTab(activity.tabs.indexOf(activity.currentTab));
                return;
            }
            default:
                ((ThemeTabActivity) this.target).selectTab(1);
                return;
        }
    }
}
