/*
 * Hosts a photo-frame widget in the launcher. On creation it loads the stored photo record for its
 * widget id and shows either the saved cropped photo or the frame image. A receiver registered
 * while attached listens for the update event sent after a crop is saved and runs showPhoto again
 * with the reloaded record. Clicks on the frame view go to a MultiScreenClickListener in mode 1.
 */
package app.rahmen.widget;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.clicks.MultiScreenClickListener;
import app.clicks.IconBridge;
import app.render.FramebufferPool;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s.widget.rahmen.CropPhotoActivity;
import com.model.s10.launcher.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public final class RahmenPhotoWidget extends LauncherKKWidgetHostView {
    static final String RAHMEN_SHOW_EVENT = "com.model.s..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT";
    public static final int defaultFlag;
    public final View contentView;
    public final IconBridge photoStore;
    /**
     * -1 until the constructor stores the id used for every record lookup.
     */
    public int widgetId = -1;
    public final ActionReceiver updateReceiver = new ActionReceiver(this, 0);

    static {
        defaultFlag = 0;
    }

    public RahmenPhotoWidget(Context context, int widgetId) {
        super(context, null);
        this.widgetId = widgetId;

        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rahmen_photo_widget, this);
        View frameView = contentView.findViewById(R.id.frame_view);
        frameView.setOnClickListener(new MultiScreenClickListener(this, 1));

        // Used here and on each update broadcast to load the record for widgetId; a null record
        // leaves the layout as inflated.
        photoStore = new IconBridge(context, 2);

        FramebufferPool record = photoStore.loadPhotoRecord(widgetId);
        if (record != null) {
            showPhoto(record);
        }
    }

    public final void showPhoto(FramebufferPool record) {
        String fileName = null;
        try {
            // An empty texture list throws IndexOutOfBoundsException, which becomes "" so the
            // frame image is shown instead.
            fileName = (String) ((List) record.textures).get(0);
        } catch (IndexOutOfBoundsException ex) {
            fileName = "";
        }

        ImageView rahmenImg = contentView.findViewById(R.id.rahmen);
        if (fileName != null && !fileName.equals("")) {
            Bitmap bitmap = null;
            // A missing or unreadable file leaves bitmap null, and setting a null bitmap clears
            // the image view.
            try (FileInputStream fis = getContext().openFileInput(fileName)) {
                bitmap = BitmapFactory.decodeStream(fis);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            rahmenImg.setImageBitmap(bitmap);
        } else {
            // framebuffers is passed as a String to pick the frame resource array; entry 0 is
            // shown when no photo is saved.
            int[] frameResources = CropPhotoActivity.getFrameResources((String) record.framebuffers);
            rahmenImg.setImageResource(frameResources[0]);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Not exported, so only broadcasts from inside this app reach it. It is registered on each
        // attach and released in onDetachedFromWindow.
        ContextCompat.registerReceiver(getContext(), updateReceiver, new IntentFilter(RAHMEN_SHOW_EVENT), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // Exceptions from unregistering, such as for a receiver that is not registered, are
            // ignored.
            getContext().unregisterReceiver(updateReceiver);
        } catch (Exception ignore) {
        }
    }
}
