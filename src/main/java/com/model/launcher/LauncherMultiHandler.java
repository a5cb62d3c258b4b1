/*
 * Handler whose mode decides its job and what target must be: mode 0 drives the launcher's unread
 * count, mode 1 serves the LauncherSetting screen, and any other mode runs a WeightWatcher refresh
 * loop. Mode 0 is what the looper constructor builds, so the count work runs on the given looper
 * and the result goes to the launcher's own handler.
 */
package com.model.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.model.s10.launcher.R;
import store.wallpaper.IconItem;

final class LauncherMultiHandler extends Handler {
    public final int mode;
    final KeyEvent.Callback target;

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0: {
                super.handleMessage(message);
                if (message.what != 2015) return;
                Launcher launcher = (Launcher)this.target;
                // Dropping queued 2015 messages first leaves only the newest count pending;
                // LauncherBadgeHandler reads such a count from arg1 of message 2015.
                launcher.mHandler.removeMessages(2015);
                Message countMessage = launcher.mHandler.obtainMessage(2015);
                countMessage.arg1 = Launcher.getGmailUnreadCount(launcher);
                launcher.mHandler.sendMessage(countMessage);
                return;
            }
            case 1: {
                int what = message.what;
                if (what == 0) {
                    // What 0 shows the icon of the IconItem in obj as the theme preference's
                    // widget.
                    IconItem item = (IconItem)message.obj;
                    LauncherSetting setting = (LauncherSetting)this.target;
                    ImageView view = new ImageView(setting);
                    view.setImageDrawable(item.icon);
                    LauncherSetting.getThemePreference(setting).setWidgetLayout(view);
                    return;
                }
                if (what != 1) return;
                Context context = LauncherApplication.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.gau.go.launcherex.theme"));
                intent.setPackage("com.android.vending");
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return;
                }
                catch (ActivityNotFoundException e) {
                    // When no activity can open the search, the user gets a toast; any other
                    // failure is dropped.
                    Toast.makeText(LauncherApplication.getContext(), R.string.no_google_play_toast, Toast.LENGTH_LONG).show();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            default: 
        }
        int what = message.what;
        WeightWatcher watcher = (WeightWatcher)this.target;
        // What 1 starts the refresh loop at once, what 2 stops it by removing the pending 3, and
        // what 3 does one refresh.
        if (what != 1) {
            if (what != 2) {
                if (what != 3) return;
                int[] trackedProcesses = WeightWatcher.getProcessTracker(watcher).getTrackedProcesses();
                int childCount = watcher.getChildCount();
                // A count mismatch means the views are rebuilt instead of updated; for example 3
                // tracked pids and 2 child views call initViews.
                if (trackedProcesses.length != childCount) {
                    watcher.initViews();
                } else {
                    for (int i = 0; i < childCount; ++i) {
                        WeightWatcher.ProcessWatcher child = (WeightWatcher.ProcessWatcher)watcher.getChildAt(i);
                        int pid = child.mPid;
                        int index = -1;
                        for (int j = 0; j < trackedProcesses.length; ++j) {
                            if (trackedProcesses[j] == pid) {
                                index = j;
                                break;
                            }
                        }
                        // A child whose process is no longer tracked means the views must be rebuilt
                        if (index < 0) {
                            watcher.initViews();
                            break;
                        }
                        child.update();
                    }
                }
                // Each refresh schedules the next one 5 seconds later, so the loop runs until what
                // 2 removes it.
                watcher.mHandler.sendEmptyMessageDelayed(3, 5000L);
                return;
            }
            watcher.mHandler.removeMessages(3);
            return;
        }
        watcher.mHandler.sendEmptyMessage(3);
    }

    /**
     * Both activities and views implement KeyEvent.Callback, so this one constructor serves the
     * LauncherSetting and WeightWatcher modes.
     */
    public LauncherMultiHandler(KeyEvent.Callback callback, int mode) {
        super();
        this.mode = mode;
        this.target = callback;
    }

    public LauncherMultiHandler(Launcher launcher, Looper looper) {
        super(looper);
        this.mode = 0;
        this.target = launcher;
    }
}
