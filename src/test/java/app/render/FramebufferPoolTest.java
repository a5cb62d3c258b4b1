/*
 * Checks what the FramebufferPool constructor sets up for the two arguments shown. With 0,
 * framebuffers is null and mode is 0. With 2, framebuffers is a SparseIntArray and mode is 3. Both
 * start with an empty textures list.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FramebufferPoolTest {

    @Test
    public void photoFrameRecordStartsWithAnEmptyPhotoList() {
        // A stored "|42" leaves the list as built here; the photo-frame editor adds its photo.
        FramebufferPool record = new FramebufferPool(0);
        assertNull(record.framebuffers);
        assertEquals(0, record.mode);
        ((List) record.textures).add("photo.png");
        // Adding and then counting checks that textures is a growable list and not a fixed or
        // immutable one.
        assertEquals(1, ((List) record.textures).size());

        FramebufferPool pool = new FramebufferPool(2);
        assertTrue(pool.framebuffers instanceof SparseIntArray);
        assertTrue(((List) pool.textures).isEmpty());
        assertEquals(3, pool.mode);
    }
}
