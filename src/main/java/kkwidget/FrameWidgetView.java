package kkwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.lib.request.FileUtils;
import com.lib.request.Request;
import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s10.launcher.R;
import com.widgetbox.lib.base.bean.FrameBean;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;

import app.clicks2.ActionDispatcher;
import framewidget.FrameViewHolder;

/**
 * The frame widget (8030): a downloaded frame around the picture saved on its edit screen, with
 * a slot for each photo of the frame.
 */
public class FrameWidgetView extends LauncherKKWidgetHostView {
    public final int widgetId;
    /** The containers emptied before the frame is built again. */
    public final int[] ids = {R.id.rl_bg2};
    /** The single add button of frames that take one photo. */
    public final ImageView imageView;
    public FrameBean frame;
    /** The saved picture in the app's files, or "photo_path_def" for none. */
    public String photoPath;
    /** The file that a save on the edit screen writes, set once a photo is picked. */
    public String imagePath;

    public FrameWidgetView(Context context, int widgetId) {
        super(context, null);
        this.widgetId = widgetId;
        LayoutInflater.from(context).inflate(R.layout.frame_widget, this);
        imageView = findViewById(R.id.add_photo);
        try {
            frame = new FrameBean(context.getString(R.string.frame_widget_default));
        } catch (JSONException ignored) {
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("frame_widget", Context.MODE_PRIVATE);
    }

    /** Shown again, for example back from the edit screen: the saved picture may have changed. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            photoPath = prefs().getString("photo" + widgetId, "photo_path_def");
            update();
        }
    }

    /** Fetches the frame's images from the server when they are missing, then builds the frame again. */
    public void update() {
        if (frame == null) {
            return;
        }
        String url = frame.getDownload_url();
        File dir = new File(getContext().getExternalFilesDir(null), "res/frame_widget/" + url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')));
        if (new File(dir, frame.getFrame_back() + ".png").exists()) {
            build();
            return;
        }
        Request.download(getContext(), url, new File(dir.getPath() + ".zip"), new Request.DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                try {
                    FileUtils.unzip(file);
                } catch (IOException e) {
                    return;
                }
                Request.getCachedFile(getContext(), frame.getFrame_name(), frame.getFrame_preview());
                post(FrameWidgetView.this::build);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /** Builds the frame, its picture and its photo slots. */
    private void build() {
        new ActionDispatcher(new FrameViewHolder(this), 9).run();
    }

    /** The widget shows the picture in the file path from now on; the one it showed is deleted. */
    public void savePhoto(String path) {
        if (photoPath != null && !"photo_path_def".equals(photoPath)) {
            getContext().deleteFile(photoPath);
        }
        photoPath = path;
        prefs().edit().putString("photo" + widgetId, path).apply();
    }
}
