package saving;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.widgetbox.lib.framewidget.AddImageView;

import java.io.OutputStream;
import java.util.ArrayList;

import kkwidget.FrameWidgetView;

/**
 * Draws the frame with its photos (background) into the PNG file imagePath of the app's files and
 * then posts callback; a failed write posts nothing.
 */
public final class FrameSaveTask implements Runnable {
    private final FrameWidgetView frameView;
    private final View background;
    private final Runnable callback;

    public FrameSaveTask(FrameWidgetView frameView, View background, Runnable callback, ArrayList<AddImageView> imageViews) {
        this.frameView = frameView;
        this.background = background;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        background.draw(new Canvas(bitmap));
        try (OutputStream out = frameView.getContext().openFileOutput(frameView.imagePath, Context.MODE_PRIVATE)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return;
        }
        frameView.post(callback);
    }
}
