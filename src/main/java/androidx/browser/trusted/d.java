package androidx.browser.trusted;

import com.widgetbox.lib.framewidget.FrameEditActivity;

/** Mode 6: a frame was saved as path; its widget shows it from now on and the edit screen closes. */
public final class d implements Runnable {
    private final Object target;
    private final String path;

    public d(int mode, Object target, String path) {
        this.target = target;
        this.path = path;
    }

    @Override
    public void run() {
        FrameEditActivity activity = (FrameEditActivity) target;
        activity.frameView.savePhoto(path);
        activity.finish();
    }
}
