/*
 * Tests that the edit-info screen lists the icons saved in the .changeicon folder under
 * EditInfoActivity's storage path, and that its close button finishes it.
 */
package com.welrovan.editlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    @Test
    public void showsTheChangedIconsAndCloses() throws Exception {
        // The folder and an 8 by 8 PNG are written before the activity starts, because the
        // activity reads the folder as it sets up; the file name is the package name followed by
        // "_0".
        File icons = new File(EditInfoActivity.getStoragePath(), ".changeicon");
        icons.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(icons, "org.example.notes_0"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // One saved file gives one child in the icon container.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.edit_info_icons)).getChildCount());
        activity.findViewById(R.id.edit_info_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
