package com.model.launcher;

/**
 * Mode 2: after the drawer's custom colour was saved (Folder.MenuPreferenceChangeDispatcher mode 1), the drawer shows it.
 */
final class Hotseat$1 implements Runnable {
    public final int mode;
    final Object target;

    Hotseat$1(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        ((AppsCustomizeTabHost$10) ((Folder.MenuPreferenceChangeDispatcher) target).target).this$0.updateBackground();
    }
}
