/*
 * Tests the compose widget view and its bottom-sheet style picker against a local TestServer that
 * serves the style list and the style files. setUp builds a Launcher, creates a ComposeWidgetView
 * for widget id 7 with whatever type is stored for that id, and adds it to the activity's content.
 * Styles load off the main thread, so tests poll with await, which sleeps in real time and drains
 * the main looper between checks.
 */
package com.model.s.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.FileUtils;
import com.lib.request.TestServer;
import com.model.launcher.Launcher;
import com.model.s10.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.gallery.GalleryHost;
import guide.GuideCallback;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeWidgetTest {
    private Launcher launcher;
    private ComposeWidgetView widget;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        widget = new ComposeWidgetView(launcher, null);
        widget.setWidgetId(7);
        // The view reads the type stored for id 7. Later, the tests compare that stored type with
        // widget.getType().
        widget.updateType(GuideCallback.getWidgetType(launcher, 7));
        ((ViewGroup) launcher.findViewById(android.R.id.content)).addView(widget);
    }

    /**
     * Makes up to 200 checks, 25 ms apart, for about five seconds of real time. It returns quietly
     * on timeout, so the assertion that follows is the one that reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only rows the RecyclerView has currently laid out are searched. Throws an AssertionError
     * naming the style when no row has that text.
     */
    private static TextView row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (name.contentEquals(row.getText())) {
                return row;
            }
        }
        throw new AssertionError(name);
    }

    /** Taps the widget, which opens its style sheet. */
    private ComposeWidgetBottomDialogFragment openSheet() {
        widget.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by the tag "compose_widget", under which the widget shows it.
        return (ComposeWidgetBottomDialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("compose_widget");
    }

    @Test
    public void tapLoadsTheStylesAndAppliesThePickedOne() throws Exception {
        ComposeWidgetBottomDialogFragment sheet = openSheet();
        RecyclerView list = sheet.requireView().findViewById(R.id.compose_style_list);
        // Waits for both the loaded data and the laid-out children, since the list data can arrive
        // before the RecyclerView has laid out its rows.
        await(() -> sheet.getList().size() == 5 && list.getChildCount() == 5);
        assertEquals("frame_blue", sheet.getList().get(3).getName());

        row(list, "frame_green").performClick();
        // frame_green has to be downloaded first, so the test waits until the stored type changes.
        // The non-empty file shows the download was written.
        await(() -> "frame_green".equals(GuideCallback.getWidgetType(launcher, 7)));
        assertEquals("frame_green", widget.getType());
        assertTrue(FileUtils.getWidgetFile(launcher, "frame_green").length() > 0);

        // circle is checked right after the click with no waiting, so it is stored without a
        // download.
        row(list, "circle").performClick();
        assertEquals("circle", GuideCallback.getWidgetType(launcher, 7));
        // Only id 7 changed; id 1 has no stored type.
        assertNull(GuideCallback.getWidgetType(launcher, 1));
        assertEquals("circle", widget.getType());
    }

    @Test
    public void aStyleStillDownloadingWhenTheSheetClosesIsApplied() throws Exception {
        ComposeWidgetBottomDialogFragment sheet = openSheet();
        RecyclerView list = sheet.requireView().findViewById(R.id.compose_style_list);
        await(() -> list.getChildCount() == 5);
        row(list, "frame_blue").performClick();
        // The sheet is closed while frame_blue is still downloading. executePendingTransactions
        // removes the fragment now, so the wait shows that the download still applies to the
        // widget afterwards.
        sheet.dismiss();
        launcher.getSupportFragmentManager().executePendingTransactions();
        await(() -> "frame_blue".equals(widget.getType()));
        assertEquals("frame_blue", GuideCallback.getWidgetType(launcher, 7));
    }

    @Test
    public void withoutTheServerTheSheetOffersTheBuiltInShapes() throws Exception {
        // Points the server URL at port 1 on localhost, where connections fail, so the style load
        // fails and the sheet falls back. It is saved before openSheet so the sheet reads it.
        android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString(com.lib.request.ServerUrl.KEY, "http://localhost:1/").commit();
        ComposeWidgetBottomDialogFragment sheet = openSheet();
        RecyclerView list = sheet.requireView().findViewById(R.id.compose_style_list);
        android.view.View loading = sheet.requireView().findViewById(R.id.compose_loading);
        // The loading view hides when loading ends, whether it succeeded or failed. Three built-in
        // shapes are shown, with heart first.
        await(() -> loading.getVisibility() == android.view.View.GONE);
        assertEquals(3, list.getChildCount());
        assertEquals("heart", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void aPhotoPickedFromTheSheetsPhotoButtonShowsInTheWidget() throws Exception {
        File picked = new File(launcher.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a 60 by 40 PNG in the cache directory, so the URI returned by the picker
            // points at a real file.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ComposeWidgetBottomDialogFragment sheet = openSheet();
        sheet.requireView().findViewById(R.id.compose_photo).performClick();
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(GalleryHost.REQUEST_PICK_PHOTO, request.requestCode);

        // receiveResult delivers the picked file's URI to the launcher as an activity result. The
        // widget's photo comes out SIZE pixels wide, not the source's 60.
        shadowOf(launcher).receiveResult(request.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Bitmap photo = widget.photo();
        assertNotNull(photo);
        assertEquals(ComposeWidgetView.SIZE, photo.getWidth());
    }
}
