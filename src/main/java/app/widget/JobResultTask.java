package app.widget;

import android.widget.Toast;

import com.model.s10.launcher.R;
import com.videoclip.VideoClipActivity;

/**
 * The result of a background job shown on the UI thread, chosen by mode. Mode 13: the calendar
 * widget shows the events it has just loaded; 10: a video clip's export failed.
 */
public final class JobResultTask implements Runnable {

    private final Object target;
    private final int mode;

    public JobResultTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 13) {
            ((CalendarWidget) target).scheduleAdapter.notifyDataSetChanged();
        } else if (mode == 10) {
            VideoClipActivity activity = (VideoClipActivity) target;
            activity.onClipFinished();
            Toast.makeText(activity, R.string.toast_clip_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
