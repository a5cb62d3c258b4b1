/*
 * Checks the data binding mapper DataBinderMapperImpl against the app's layouts. Every key in its
 * lookup table must inflate to the matching binding class. A root view's tag must match the layout
 * being asked for. Tag strings must map back to layout ids. Inflation goes through DataBindingUtil
 * with the application context.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ViewDataBinding inflate(int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
    }

    @Test
    public void everyLayoutOfTheTableInflatesToItsBinding() {
        int portrait = 0;
        // Keys have the form "layout/name_0". Landscape keys are skipped here, and one of them is
        // checked after the qualifiers change.
        for (Map.Entry<String, Integer> entry : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            if (entry.getKey().startsWith("layout-land/")) {
                continue;
            }
            ViewDataBinding binding = inflate(entry.getValue());
            StringBuilder name = new StringBuilder();
            // The substring drops the seven-character "layout/" prefix and the trailing "_0". For
            // example, "layout/super_folder_layout_0" leaves super_folder_layout, which the loop
            // turns into SuperFolderLayout, so SuperFolderLayoutBindingImpl is expected.
            for (String part : entry.getKey().substring(7, entry.getKey().length() - 2).split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name + "BindingImpl", binding.getClass().getSimpleName());
            // The root keeps the tag string, which is how the mapper later tells which layout a
            // view came from.
            assertEquals(entry.getKey(), binding.getRoot().getTag());
            portrait++;
        }
        // The table must hold exactly 43 portrait layouts, so adding or removing one breaks this
        // count.
        assertEquals(43, portrait);
        // In landscape, theme_icon_shape_layout resolves to its layout-land variant, which has a
        // separate Land binding class.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals("ThemeIconShapeLayoutBindingLandImpl", inflate(R.layout.theme_icon_shape_layout).getClass().getSimpleName());
    }

    @Test
    public void aRootWithoutItsLayoutsTagIsRefused() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new FrameLayout(context);
        // A root with no tag at all is refused with a RuntimeException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.flip_widget_add));
        view.setTag("layout/flip_widget_config_item_0");
        // A tag from another layout throws IllegalArgumentException, both for a single root and
        // for an array of roots.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.flip_widget_add));
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, new View[]{view}, R.layout.clock_widget_ios));
        // A layout missing from the table gives null rather than an exception, even when the tag
        // does not match.
        assertNull(mapper.getDataBinder(null, view, R.layout.launcher));
    }

    @Test
    public void aTagGivesItsLayoutIdAndAnUnknownTagZero() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(R.layout.super_folder_layout, mapper.getLayoutId("layout/super_folder_layout_0"));
        assertEquals(R.layout.theme_icon_shape_layout, mapper.getLayoutId("layout-land/theme_icon_shape_layout_0"));
        // Tags for layouts outside the table, and a null tag, map to 0.
        assertEquals(0, mapper.getLayoutId("layout/launcher_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("_all", mapper.convertBrIdToString(0));
    }
}
