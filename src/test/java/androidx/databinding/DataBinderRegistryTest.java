/*
 * Checks that DataBinderMapperImpl turns a layout tag such as layout/folder_expand_layout_0 into
 * that layout's R.layout id.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderRegistryTest {

    @Test
    public void theRegistryResolvesTheLaunchersAndItsModulesLayouts() {
        DataBinderMapperImpl registry = new DataBinderMapperImpl();
        assertEquals(R.layout.folder_expand_layout, registry.getLayoutId("layout/folder_expand_layout_0"));
        assertEquals(R.layout.gnt_medium_template_view, registry.getLayoutId("layout/gnt_medium_template_view_0"));
        // An unknown tag yields 0 rather than an exception, and BR id 7 has no name.
        assertEquals(0, registry.getLayoutId("layout/unknown_0"));
        assertNull(registry.convertBrIdToString(7));
    }
}
