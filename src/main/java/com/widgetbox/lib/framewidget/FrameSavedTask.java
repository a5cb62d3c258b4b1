package com.widgetbox.lib.framewidget;

/** Mode 6: a frame was saved as path; its widget shows it from now on and the edit screen closes. */
public final class FrameSavedTask implements Runnable {
    private final Object target;
    private final String path;

    public FrameSavedTask(int mode, Object target, String path) {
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
