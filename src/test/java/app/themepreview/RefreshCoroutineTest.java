package app.themepreview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import coroutines.CoroutineHelper;
import coroutines.MainDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshCoroutineTest {

    private int refreshed;

    @Test
    public void launchedOnMainItTellsItsOwnerToRebind() {
        CoroutineHelper.launch(MainDispatcher.INSTANCE, Dispatchers.getMain(), new RefreshCoroutine(() -> refreshed++, null), 2);
        assertEquals(0, refreshed);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, refreshed);
    }
}
