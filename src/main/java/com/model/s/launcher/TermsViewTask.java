package com.model.s.launcher;

import com.model.launcher.LauncherLoadingTermsView;

import executor.BackgroundExecutor;

/** While the terms show on the first start, the desktop's label colours are taken from the wallpaper. */
public final class TermsViewTask {
    public final Object val$pn;

    public TermsViewTask(LauncherLoadingTermsView pn) {
        val$pn = pn;
    }

    public void start() {
        BackgroundExecutor.execute(new ActionRunnable(this, 7));
    }
}
