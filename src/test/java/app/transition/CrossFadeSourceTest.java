/*
 * Checks TransitionAdapter with a 300 ms CrossFadeSource through a real Glide request. The first
 * load of an 8×8 bitmap is expected to replace the red placeholder with a TransitionDrawable that
 * fades from the placeholder to the bitmap. The same request again, served from Glide's memory
 * cache, is expected to set the bitmap at once with no fade.
 */
package app.transition;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrossFadeSourceTest {

    @Test
    public void loadCrossFadesAndMemoryCacheHitShowsAtOnce() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        Drawable placeholder = new ColorDrawable(Color.RED);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // override gives Glide a target size up front. The view is never laid out, so without it
        // the request would wait for a size.
        RequestBuilder<Drawable> load = Glide.with(context).load(bitmap).override(8, 8).placeholder(placeholder)
                .transition(DrawableTransitionOptions.with(new TransitionAdapter(new CrossFadeSource(300))));

        load.into(view);
        // Glide decodes on its own threads, so this polls for up to about five seconds and idles
        // the main looper each time to deliver the result.
        for (int i = 0; i < 500 && view.getDrawable() == placeholder; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TransitionDrawable fade = (TransitionDrawable) view.getDrawable();
        assertSame(placeholder, fade.getDrawable(0));
        assertTrue(fade.getDrawable(1) instanceof BitmapDrawable);

        load.into(view);
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }
}
