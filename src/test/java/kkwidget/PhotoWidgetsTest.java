/*
 * Exercises the photo widgets against a fake device gallery. A content provider under the "media"
 * authority answers every query with ids 1 and 2, and each matching content URI serves a PNG of a
 * distinct size. A widget's shown bitmap width therefore tells which photo it picked: 40 for photo
 * 1, 30 for photo 2. The tests drive main-looper time, clicks, sensor events and activity results,
 * then read the widgets' fields directly.
 */
package kkwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.material.widget.FloatingActionButton;
import com.material.widget.FloatingActionMenu;

import com.lib.request.TestServer;
import com.model.s.widget.flip.FlipWidgetView;
import com.model.s.widget.rahmen.CropPhotoActivity;
import com.model.s.widget.rahmen.SelectPhotoHideActivity;
import com.model.s10.launcher.R;
import com.widgetbox.lib.framewidget.FrameEditActivity;

import framewidget.FrameClickHandler;
import app.rahmen.widget.RahmenPhotoWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

/**
 * NATIVE graphics mode gives real bitmap encoding and decoding, which the width checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoWidgetsTest {

    /**
     * Answers every query with the same two rows, whatever the URI, selection or sort order.
     */
    public static class Photos extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection while each row holds one value, so the
            // query must ask for exactly one column or addRow throws IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Row order is the order the widgets see: id 1 first, then id 2.
            cursor.addRow(new Object[]{1L});
            cursor.addRow(new Object[]{2L});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Activity activity;

    @Before
    public void setUp() {
        // the device's pictures: 1 is 40x30, the newest; 2 is 30x40
        Robolectric.buildContentProvider(Photos.class).create("media");
        // A plain Activity hosts the widgets and supplies the content resolver whose shadow serves
        // the photo streams.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int id = 1; id <= 2; id++) {
            // id 1 gives 40 wide by 30 high and id 2 gives 30 by 40, so width alone separates the
            // two.
            Bitmap photo = Bitmap.createBitmap(id == 1 ? 40 : 30, id == 1 ? 30 : 40, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
            // The supplier builds a new stream on each open, so every read of the same URI gets
            // the full PNG bytes again.
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(
                    Uri.parse("content://media/external/images/media/" + id), () -> new ByteArrayInputStream(png.toByteArray()));
        }
    }

    /**
     * Width of the bitmap the view shows; it fails with an exception when no BitmapDrawable is
     * shown, so it also checks that a decoded bitmap is there.
     */
    private static int width(OsGalleryView view) {
        return ((BitmapDrawable) view.image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void theGalleryShowsTheNewestPictureThenTheNext() {
        OsGalleryView gallery = new OsGalleryView(activity, 12L);
        activity.setContentView(gallery);
        // Both provider rows become photos, and the first one shown is photo 1, 40 wide.
        assertEquals(2, gallery.photos.size());
        assertEquals(40, width(gallery));
        // The gallery is expected to move on to photo 2, 30 wide, within eight simulated seconds
        // of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(30, width(gallery));
    }

    @Test
    public void theRandomPhotoShowsAPictureOfTheDevice() {
        RandomPhotoView random = new RandomPhotoView(activity, 13);
        activity.setContentView(random);
        assertNotNull(random.image.getDrawable());
        // Cross-checks the chosen URI against the bitmap: a 40-wide image must come from the URI
        // ending in "1", otherwise from the one ending in "2".
        assertEquals(random.photos.get(random.index).getLastPathSegment(), width(random) == 40 ? "1" : "2");
    }

    @Test
    public void theFlipWidgetTurnsToTheNextPicture() {
        FlipWidgetView flip = new FlipWidgetView(activity, 14, 0);
        activity.setContentView(flip);
        // After eight simulated seconds the flip view must show photo 1; a click then turns it to
        // photo 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(40, width(flip));
        flip.performClick();
        assertEquals(30, width(flip));
    }

    @Test
    public void theParallaxWallpaperMovesAgainstTheTilt() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        // Registers an accelerometer with the shadow sensor manager so getDefaultSensor returns
        // one, both for the view and for the event sent below.
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ParallaxWidgetView parallax = new ParallaxWidgetView(activity);
        activity.setContentView(parallax);
        // A 400 by 300 wallpaper in a 200 by 100 view leaves room to shift it sideways.
        parallax.wallpaper = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        parallax.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parallax.layout(0, 0, 200, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // The first draw fixes the wallpaper bounds that serve as the baseline.
        parallax.draw(canvas);
        int left = parallax.wallpaper.getBounds().left;
        // Full gravity along x with nothing on y or z; on the next draw the view must move the
        // wallpaper's left edge by +20 pixels.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                new float[]{SensorManager.GRAVITY_EARTH, 0, 0}).build());
        parallax.draw(canvas);
        assertEquals(left + 20, parallax.wallpaper.getBounds().left);
    }

    @Test
    public void thePhotoFramePicksAPhotoCropsItUnderItsFrameAndShowsTheSavedOne() {
        RahmenPhotoWidget widget = new RahmenPhotoWidget(activity, 5);
        activity.setContentView(widget);
        // Clicking the frame starts SelectPhotoHideActivity, which is built from the recorded
        // intent so its extras carry over.
        widget.findViewById(R.id.frame_view).performClick();
        SelectPhotoHideActivity select = Robolectric.buildActivity(SelectPhotoHideActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // That activity opens a picker for a result; answering with photo 1's URI makes it start
        // the crop screen.
        Intent pick = shadowOf(select).getNextStartedActivityForResult().intent;
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // The 5 passed to the widget reaches the crop screen's record as its mode, and the 40-wide
        // bitmap shows that photo 1 was loaded.
        assertEquals(5, crop.record.mode);
        assertEquals(40, crop.surfaceView.bitmap.getWidth());
        assertNotNull(((ImageView) crop.findViewById(R.id.frame)).getDrawable());
        crop.findViewById(R.id.action).performClick();
        // Running the posted main-looper work completes the save before the test checks that the
        // crop screen finished and the widget shows a bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.isFinishing());
        assertTrue(((ImageView) widget.findViewById(R.id.rahmen)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void theFrameEditScreenSavesTheFramedPhotoForItsWidget() throws Exception {
        // The test server is started before the edit screen is built; the screen then writes
        // frame_back.png off the test thread, and the loop below waits for it.
        TestServer.start();
        FrameEditActivity edit = Robolectric.buildActivity(FrameEditActivity.class, new Intent().putExtra("widget_id", 9)).setup().get();
        FrameWidgetView frame = edit.frameView;
        File back = new File(edit.getExternalFilesDir(null), "res/frame_widget/frame_20/frame_back.png");
        // Polls for up to 100 × 50 ms = 5 seconds; the assertion after the loop fails if the file
        // never appears.
        for (int i = 0; i < 100 && !back.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(back.exists());
        // Simulates a tap on frame item 1, which starts a picker with request code 1.
        new FrameClickHandler(1, 0, frame).onClick(frame);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        // Photo 2 returned for that request must be cropped into a file recorded as crop item 1.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/2")));
        assertTrue(new File(frame.frame.getFrame_item_crop().get(1).getPath()).exists());
        edit.findViewById(R.id.save).performClick();
        // Waits, through WeatherWidgetTest's helper, until saving finishes the edit screen.
        weather.WeatherWidgetTest.await(edit::isFinishing);
        // A new widget with the same id 9 must read back the path the edit screen saved, and that
        // file in the app's files directory must not be empty.
        FrameWidgetView widget = new FrameWidgetView(activity, 9);
        activity.setContentView(widget);
        assertEquals(frame.imagePath, widget.photoPath);
        assertTrue(new File(activity.getFilesDir(), widget.photoPath).length() > 0);
    }

    @Test
    public void theFabMenuShowsItsButtonsOnlyWhileOpen() {
        FloatingActionMenu menu = new FloatingActionMenu(activity, null);
        FloatingActionButton button = new FloatingActionButton(activity, null);
        menu.addView(button);
        activity.setContentView(menu);
        // After one button has been added, the menu button sits at child index 1.
        assertEquals(menu.menuButton, menu.getChildAt(1));
        assertEquals(View.INVISIBLE, button.getVisibility());
        menu.menuButton.performClick();
        // Opening shows the button only after posted main-looper work runs; closing hides it at
        // once, without idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        menu.menuButton.performClick();
        assertEquals(View.INVISIBLE, button.getVisibility());
    }
}
