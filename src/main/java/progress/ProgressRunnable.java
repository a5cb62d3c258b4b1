/*
 * Moves a video export's progress bar to a fraction of its maximum when run.
 */
package progress;

import com.videoclip.VideoClipActivity;

/** Shows a video export's progress (0 to 1) on its screen. */
public class ProgressRunnable implements Runnable {
    private final VideoClipActivity activity;
    private final double progress;

    public ProgressRunnable(VideoClipActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The fraction is scaled to the bar's max and truncated, so 0.5 with max 100 gives 50 and
        // 0.999 gives 99.
        activity.binding.exportProgress.setProgress((int) (progress * activity.binding.exportProgress.getMax()));
    }
}
