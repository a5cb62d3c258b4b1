package kkwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s10.launcher.R;
import com.widgetbox.lib.base.bean.FrameBean;

import org.json.JSONException;

/**
 * The frame widget (8030): a downloaded frame around the picture saved on its edit screen, with
 * a slot for each photo of the frame.
 */
public class RefreshOwner extends LauncherKKWidgetHostView {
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

    public RefreshOwner(Context context, int widgetId) {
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

    /** Builds the frame, its picture and its photo slots again. */
    public void update() {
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
