/*
 * Checks that a RefreshCoroutine launched on the main dispatcher calls the callback it was given
 * exactly once.
 */
package app.themepreview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshCoroutineTest {

    private int refreshed;

    @Test
    public void launchedOnMainItTellsItsOwnerToRebind() {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new RefreshCoroutine(() -> refreshed++, null));
        // Robolectric's paused main looper holds the dispatched coroutine until idle() runs it, so
        // nothing has happened yet.
        assertEquals(0, refreshed);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, refreshed);
    }
}
