package com.model.launcher;

/** Runs later for the screen a Folder$1 holds: mode 1 offers the Prime purchase again. */
public final class FolderIcon$5 implements Runnable {

    final Folder$1 holder;
    final int mode;

    public FolderIcon$5(Folder$1 holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            ((ABCPrimeFeaturesPrefActivity) holder.this$0).buyButton.setEnabled(true);
        }
    }
}
