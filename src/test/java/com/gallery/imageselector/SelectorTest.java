package com.gallery.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.wallpaperpicker.WallpaperPickerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SelectorTest {

    /** The media store with two pictures or videos, ids 2 (newer) and 1. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {"/sdcard/b.jpg", "b.jpg", 20L, 2L});
            cursor.addRow(new Object[] {"/sdcard/a.jpg", "a.jpg", 10L, 1L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void media() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private static <T extends ImageSelectorActivity> T loaded(Class<T> type) throws Exception {
        T selector = Robolectric.buildActivity(type).setup().get();
        WallpaperPickerTest.await(() -> selector.adapter != null);
        selector.grid.measure(0, 0);
        selector.grid.layout(0, 0, 1000, 1000);
        return selector;
    }

    private static ArrayList<Uri> result(Activity activity) {
        return shadowOf(activity).getResultIntent().getParcelableArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
    }

    @Test
    public void theImageGridLoadsNewestFirstAndConfirmReturnsTheChosenPictures() throws Exception {
        ImageSelectorActivity selector = loaded(ImageSelectorActivity.class);
        assertEquals("b.jpg", selector.imageList.get(0).name);
        selector.grid.getChildAt(1).performClick();
        selector.grid.getChildAt(0).performClick();
        selector.grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(selector.hintShowing);
        selector.findViewById(com.model.s10.launcher.R.id.confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        assertEquals(Uri.parse("content://media/external/images/media/1"), result(selector).get(0));
        assertEquals(1, result(selector).size());
    }

    @Test
    public void theVideoSelectorKeepsOneVideoAndClosesWhenTheOtherPickerIsCancelled() throws Exception {
        VideoSelectorActivity selector = loaded(VideoSelectorActivity.class);
        selector.grid.getChildAt(0).performClick();
        selector.grid.getChildAt(1).performClick();
        assertEquals(1, selector.adapter.selected.size());
        assertEquals(Uri.parse("content://media/external/video/media/1"), selector.adapter.selected.get(0).uri);

        selector.findViewById(com.model.s10.launcher.R.id.other).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals("video/*", pick.intent.getType());
        shadowOf(selector).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(selector.isFinishing());
    }
}
