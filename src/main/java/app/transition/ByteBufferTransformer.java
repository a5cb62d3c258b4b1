/*
 * Groups small stateless adapters for image loading, asset errors, data transport and window
 * insets in one immutable class. getTransition always gives NoTransition, writeTo does nothing and
 * getCacheFile returns null, while convert and transcode move bytes between arrays and
 * ByteBuffers. No method depends on another having run, so one instance can serve every interface
 * at once.
 */
package app.transition;

import android.view.View;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.zzhe;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import cache.DiskStore;

import com.bumptech.glide.load.model.ByteArrayLoader;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.cache.DiskCache;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import util.SafeArray;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * `mode` only changes toString: mode 4 prints a fixed sensor-style string and every other mode
 * uses the default form.
 */
public final class ByteBufferTransformer implements TransitionSource, Transformer, OnApplyWindowInsetsListener,
        ResourceTranscoder, DiskStore, ByteArrayLoader.Converter, AssetErrorListener {

    public final int mode;

    public ByteBufferTransformer(int mode) {
        this.mode = mode;
    }

    @Override
    public final Transition getTransition(DataSource dataSource, boolean z) {
        return NoTransition.INSTANCE;
    }

    @Override
    public final void writeTo(Key key, DiskCache.Writer writer) {
    }

    @Override
    public final void error(AssetDescriptor assetDescriptor, Throwable th) {
        assetDescriptor.toString();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Only the top padding is set from the cutout, to its safe top inset, and left, right and
        // bottom become 0; without a cutout the padding is left alone. The insets are returned as
        // received, not consumed.
        DisplayCutoutCompat displayCutout = windowInsetsCompat.getDisplayCutout();
        if (displayCutout != null) {
            view.setPadding(0, displayCutout.getSafeInsetTop(), 0, 0);
        }
        return windowInsetsCompat;
    }

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final File getCacheFile(Key key) {
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        return ((zzhe) obj).zzc();
    }

    @Override
    public final Object convert(byte[] bArr) {
        // ByteBuffer.wrap shares bArr without copying, so later writes to the array show through
        // the buffer.
        return ByteBuffer.wrap(bArr);
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        byte[] array;
        ByteBuffer asReadOnlyBuffer = ((GifDrawable) resource.get()).getBuffer();
        SafeArray safeArray = null;
        if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
            safeArray = new SafeArray(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit());
        }
        // the backing array is only used directly when it holds exactly the buffer's bytes
        if (safeArray == null || safeArray.offset != 0 || safeArray.limit != safeArray.data.length) {
            // Copying goes through a read-only duplicate, so setting position 0 never moves the
            // drawable's own buffer.
            ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
            // Example: a writable 100-byte backing array with arrayOffset 0 and limit 80 fails the
            // length check, so 80 bytes are copied into a new array.
            array = new byte[asReadOnlyBuffer2.limit()];
            ((Buffer) asReadOnlyBuffer2).position(0);
            asReadOnlyBuffer2.get(array);
        } else {
            // The resource shares the drawable's array, and no bytes are copied.
            array = asReadOnlyBuffer.array();
        }
        return new BytesResource(array);
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 4:
                return "|speed:null|pressure:null|distance:null|temperature:null";
            default:
                return super.toString();
        }
    }
}
