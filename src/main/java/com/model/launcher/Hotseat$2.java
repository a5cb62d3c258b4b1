package com.model.launcher;

import android.view.View;

import com.model.s.launcher.gesture.AppChooserActivity;

/** Mode 2, the one in use: the gesture dialog's swipe-down button picks its action (request 4). */
final class Hotseat$2 implements View.OnClickListener {
    final Object this$0;
    public final int mode;

    public Hotseat$2(Object target, int mode) {
        this.this$0 = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        AppChooserActivity.showAppChooserAcivity(DockGesturesInfo.getLauncher((DockGesturesInfo) this$0), null, 4);
    }
}
