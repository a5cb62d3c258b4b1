package com.model.s.launcher;

import com.model.launcher.LauncherLoadingTermsView;

import executor.BackgroundExecutor;

/** While the terms show on the first start, the desktop's label colours are taken from the wallpaper. */
public final class TermsViewTask {
    public final LauncherLoadingTermsView termsView;

    public TermsViewTask(LauncherLoadingTermsView termsView) {
        this.termsView = termsView;
    }

    public void start() {
        BackgroundExecutor.execute(new ActionRunnable(this, 7));
    }
}
