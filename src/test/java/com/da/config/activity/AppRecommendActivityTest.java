/*
 * Checks the app promotion screen built from its package, title and url extras. It shows the
 * title, loads the picture into the card's background, opens the package's store page, hides the
 * card on its close button, and finishes on the screen's own close button.
 */
package com.da.config.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lib.request.TestServer;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRecommendActivityTest {

    @Test
    public void thePromoShowsItsPictureOpensTheStorePageAndItsCardCloses() throws Exception {
        // The test server is started before setup, which is when the picture request is expected
        // to be made.
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppRecommendActivity.class)
                .putExtra("package", "org.example.notes").putExtra("title", "Notes").putExtra("url", "live_wallpaper/neon.png");
        AppRecommendActivity activity = Robolectric.buildActivity(AppRecommendActivity.class, intent).setup().get();
        assertEquals("Notes", ((TextView) activity.findViewById(R.id.promo_title)).getText().toString());
        View card = activity.findViewById(R.id.promo_card);
        // The picture arrives from another thread, so the test polls up to 100 times, 20 ms apart,
        // idling the main looper each time.
        for (int i = 0; i < 100 && !(card.getBackground() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(card.getBackground() instanceof BitmapDrawable);

        activity.findViewById(R.id.promo_get).performClick();
        // The store link is the Play details page, with id set to the package extra.
        assertEquals("https://play.google.com/store/apps/details?id=org.example.notes",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.native_close).performClick();
        assertEquals(View.GONE, card.getVisibility());
        activity.findViewById(R.id.promo_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
