package bindings;

import android.app.Activity;
import android.view.View;

import com.liveeffectlib.picmotion.MotionPanel;
import com.liveeffectlib.picmotion.PlayView;
import com.model.s10.launcher.R;

/** The views of the pic-motion editor. */
public class PicMotionHolder {
    public final View bottomPanel;
    public final View menuPanel;
    public final PlayView playView;
    public final MotionPanel motionPanel;

    public PicMotionHolder(Activity activity) {
        bottomPanel = activity.findViewById(R.id.bottom_panel);
        menuPanel = activity.findViewById(R.id.menu_panel);
        playView = activity.findViewById(R.id.play_view);
        motionPanel = activity.findViewById(R.id.motion_panel);
    }
}
