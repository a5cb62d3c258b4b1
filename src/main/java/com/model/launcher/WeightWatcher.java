/*
 * A vertical debug strip that rebuilds one text row per tracked process each time it is attached.
 * It then sends message 1 to its handler, and sends message 2 when it is detached. Tapping the
 * strip opens the memory dump screen. Each row shows the total PSS in MB.
 */
package com.model.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Debug;
import android.os.Handler;
import android.os.Process;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.s.launcher.MemoryDumpActivity;

/**
 * A debug strip that shows the memory of the launcher's processes, refreshed every five seconds
 * while it is attached.
 */
public class WeightWatcher extends LinearLayout {

    /**
     * The handler is built with this view and mode 2, and it receives the attach and detach
     * messages.
     */
    final Handler mHandler = new LauncherMultiHandler(this, 2);
    private final ProcessTracker mTracker = new ProcessTracker();

    public WeightWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnClickListener(v -> context.startActivity(new Intent(context, MemoryDumpActivity.class)));
    }

    public static ProcessTracker getProcessTracker(WeightWatcher watcher) {
        return watcher.mTracker;
    }

    public void initViews() {
        // Clearing first keeps repeated attaches from stacking duplicate rows.
        removeAllViews();
        for (int pid : mTracker.getTrackedProcesses()) {
            ProcessWatcher child = new ProcessWatcher(getContext(), pid);
            addView(child);
            child.update();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initViews();
        mHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.sendEmptyMessage(2);
    }

    /** The processes that are watched: this app's own. */
    public static final class ProcessTracker {

        public int[] getTrackedProcesses() {
            // A new array is built on each call and holds only the current process id.
            return new int[] {Process.myPid()};
        }
    }

    static long totalPssKb() {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        // getTotalPss reports kilobytes.
        return info.getTotalPss();
    }

    /**
     * One watched process: its id and its memory in use.
     */
    public static class ProcessWatcher extends TextView {

        final int mPid;

        ProcessWatcher(Context context, int pid) {
            super(context);
            mPid = pid;
            setTextColor(Color.WHITE);
            setTextSize(10);
        }

        void update() {
            // The figure always comes from the calling process, and mPid is only the label.
            // Integer division rounds down, so 153,900 kB shows as 150 MB.
            setText(mPid + ": " + WeightWatcher.totalPssKb() / 1024 + " MB");
        }
    }
}
