/*
 * Loads an image from a content URI into a TiledImageView. When the set-wallpaper button is
 * pressed, it decodes the region visible in the view and hands it to WallpaperManager. Both jobs
 * run on BackgroundExecutor and then return to the UI thread. currentLoadRequest marks the newest
 * load, so an older load that finishes later is dropped. init() picks the layout, and a subclass
 * can override it to use a different layout with the same view ids.
 */
package com.android.wallpaperpicker;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.android.photos.views.TiledImageView;
import com.model.s10.launcher.R;

import java.io.InputStream;

import app.clicks.ActionRunnable;
import crop.LoadRequest;
import executor.BackgroundExecutor;
import tiles.TileRenderer;

/** Shows the picture of the intent's data filling the screen and sets that part as the wallpaper. */
public class WallpaperCropActivity extends ComponentActivity {
    public LoadRequest currentLoadRequest;
    public View progressView;
    public TiledImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before the findViewById calls, because those ids exist only once the
        // content view is set.
        init();
        cropView = findViewById(R.id.crop_view);
        progressView = findViewById(R.id.loading);
        findViewById(R.id.set_wallpaper).setOnClickListener(v -> cropAndSet());
        if (getIntent().getData() != null) {
            loadImage(getIntent().getData());
        }
    }

    protected void init() {
        setContentView(R.layout.wallpaper_cropper);
    }

    /** Opens the picture off the UI thread; the spinner shows if that takes over a second. */
    public void loadImage(Uri uri) {
        LoadRequest request = new LoadRequest(uri);
        currentLoadRequest = request;
        progressView.postDelayed(new ActionRunnable(7, this, request), 1000);
        BackgroundExecutor.execute(() -> {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // Any exception, such as a stream that cannot be opened or an image the decoder
                // rejects, leaves request.result null, and the UI step turns that into the
                // load-failed toast.
                request.result = BitmapRegionDecoder.newInstance(in, false);
            } catch (Exception ignored) {
            }
            runOnUiThread(() -> {
                // A newer loadImage call has replaced currentLoadRequest, so this stale result is
                // dropped: it neither hides the spinner nor replaces the picture.
                if (currentLoadRequest != request) {
                    return;
                }
                currentLoadRequest = null;
                progressView.setVisibility(View.GONE);
                if (request.result != null) {
                    cropView.setSource(request.result);
                } else {
                    Toast.makeText(this, R.string.wallpaper_load_fail, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /** Decodes the part shown at about screen size, sets it as the wallpaper and closes. */
    void cropAndSet() {
        TileRenderer tiles = cropView.renderer.tileRenderer;
        // No image has loaded yet, so there is nothing to set.
        if (tiles == null) {
            return;
        }
        Rect crop = new Rect();
        // The part of the image the view currently shows, rounded to whole pixels because
        // decodeRegion takes an integer Rect.
        tiles.visibleRect(cropView.getWidth(), cropView.getHeight()).round(crop);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Integer division gives the sample size. A crop 5000 pixels high on a 2340-pixel-high
        // screen gives 2, so the region is decoded at half size. A crop shorter than the screen
        // gives 0, which is raised to 1, meaning full size.
        options.inSampleSize = Math.max(1, crop.height() / getResources().getDisplayMetrics().heightPixels);
        progressView.setVisibility(View.VISIBLE);
        BackgroundExecutor.execute(() -> {
            try {
                // An exception from decoding or from setting the wallpaper lands in the catch
                // below, which hides the spinner and shows the set-failed toast.
                WallpaperManager.getInstance(this).setBitmap(tiles.source.decodeRegion(crop, options));
                // setResult comes before finish so that the caller receives RESULT_OK.
                setResult(RESULT_OK);
                runOnUiThread(this::finish);
            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressView.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.wallpaper_set_fail, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
