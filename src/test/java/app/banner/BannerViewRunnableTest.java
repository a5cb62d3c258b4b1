/*
 * Checks BannerViewRunnable on its own. Run on the calling thread, it takes a banner view out of
 * the parent it already has and puts it into an ISDemandOnlyBannerLayout in place of that layout's
 * earlier child.
 */
package app.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerViewRunnableTest {

    @Test
    public void bannerReplacesTheLayoutsViewAndLeavesItsOldParent() {
        Context context = RuntimeEnvironment.getApplication();
        ISDemandOnlyBannerLayout layout = new ISDemandOnlyBannerLayout(context);
        layout.addView(new View(context));
        FrameLayout oldParent = new FrameLayout(context);
        View banner = new View(context);
        // Giving the banner a parent first checks that run detaches it, since adding a view that
        // still has a parent throws IllegalStateException.
        oldParent.addView(banner);

        new BannerViewRunnable(layout, banner, new FrameLayout.LayoutParams(10, 20)).run();

        assertEquals(0, oldParent.getChildCount());
        assertEquals(1, layout.getChildCount());
        assertSame(banner, layout.getChildAt(0));
        assertSame(banner, layout.a);
        assertEquals(20, banner.getLayoutParams().height);
    }
}
