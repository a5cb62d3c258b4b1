/*
 * Packs many unrelated UI and background jobs into one Runnable, with the job picked by the marker
 * given at construction. run casts the stored target to the type its case expects and works on
 * that object and on what it reaches, plus a few static flags and a static pool. Cases 22 and
 * default repost this same instance every second, and case 5 schedules its drawable's own runnable
 * while it animates. Case 4 keeps processing its queue until interrupted, and the other cases do
 * one pass per run.
 */
package app.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.i_2;
import com.android.photos.views.TiledImageView;
import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.model.s.blurfilter.TeachingView;
import com.model.launcher.Launcher;
import com.model.launcher.Workspace;
import com.model.s.switchwidget.util.DraggableGridView;
import com.model.s.widget.SamsungWeatherClockView;
import com.model.s.widget.clock.ClockView;
import com.model.s10.launcher.R;
import com.tcg.libgdxwallpaper.MainActivity;
import com.weather.widget.LongPressChecker;

import controlbar.BrightnessControlView;
import controlbar.ControlBarView;
import controlbar.VolumeControlView;

import uihelper.ControlCallback;
import uihelper.DraggableTask;

import worker.TaskItem;
import worker.TaskQueueWorker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import drawable.AnimatedDrawable;

import livewallpaper.ThemeHolder;

import selector.ImageSelectHolder;

import tiles.TileEntry;
import tiles.TileRenderer;

import adapter.TopSitesAdapter;

import clockwidget.HourMinuteClockView;
import clockwidget.DigitalClockHolder;

import ticker.TickingClockView;
import ticker.WeatherClockView;

import tiles.TileList;

import holder.ActivityHolder;

import media.ImageItem;

import analytics.Analytics;
import analytics.SearchListParser;

import teaching.TeachingHolder;

import prefs.PrefsHolder;

/**
 * Runs the case chosen by mMarker. mTarget must be the type that case casts to, or run throws
 * ClassCastException. Markers above 22 fall to the TickingClockView case.
 */
public final class UiTask implements Runnable {
    /**
     * Read again on every run, so the cases that repost this instance keep acting on the same
     * object.
     */
    public final Object mTarget;
    /**
     * Final, so a given instance runs the same case every time.
     */
    public final int mMarker;

    public UiTask(Object target, int marker) {
        mMarker = marker;
        mTarget = target;
    }

    @Override
    public final void run() {
        switch (mMarker) {
            case 0:
                // Only a showing VolumeControlView or BrightnessControlView is hidden: onHide runs
                // first, then both flags are cleared. Any other showing ControlBarView is only
                // redrawn, and nothing happens when the bar is not showing.
                ControlBarView controlBarView = (ControlBarView) mTarget;
                if (controlBarView.isShowing) {
                    if (controlBarView instanceof VolumeControlView) {
                        ControlCallback controlCallback = controlBarView.controlCallback;
                        if (controlCallback != null) {
                            controlCallback.onHide();
                        }
                        controlBarView.isShowing = false;
                        controlBarView.isTouching = false;
                    } else if (controlBarView instanceof BrightnessControlView) {
                        ControlCallback controlCallback = controlBarView.controlCallback;
                        if (controlCallback != null) {
                            controlCallback.onHide();
                        }
                        controlBarView.isShowing = false;
                        controlBarView.isTouching = false;
                    }
                    controlBarView.invalidate();
                }
                break;

            case 1:
                // Both fields of d are set before d.l and a are called, and the same i_2 taken
                // from f0_2.m goes to both calls.
                c0_2 mBillingClient = (c0_2) mTarget;
                mBillingClient.d.a = 0;
                mBillingClient.d.g = null;

                i_2 mResult = f0_2.m;
                mBillingClient.d.l(d0_2.a(24, 6, mResult));
                mBillingClient.a(mResult);
                break;

            case 2:
                LongPressChecker longPressChecker = (LongPressChecker) mTarget;
                // The view must be long-clickable, have a parent and sit in a focused window, and
                // the long press must not have fired yet. Only when performLongClick reports it
                // was handled is the pressed state cleared and the flag set, so an unhandled
                // attempt can fire again on a later run.
                if (longPressChecker.view.isLongClickable() && longPressChecker.view.getParent() != null
                        && longPressChecker.view.hasWindowFocus() && !longPressChecker.hasPerformedLongPress) {
                    if (longPressChecker.view.performLongClick()) {
                        longPressChecker.view.setPressed(false);
                        longPressChecker.hasPerformedLongPress = true;
                    }
                }
                break;

            case 3:
                ControlCenterPanel controlCenterPanel = (ControlCenterPanel) mTarget;
                // Moves the panel up by its own height so the entry animation starts just above
                // its laid-out position; a height of 0 gives no offset.
                controlCenterPanel.setTranslationY(-controlCenterPanel.getHeight());
                controlCenterPanel.animateIn();
                break;

            case 4:
                TaskQueueWorker worker = (TaskQueueWorker) mTarget;
                // Takes items in queue order and processes each on the current thread. An
                // InterruptedException sets the interrupt flag again so the owning thread can see
                // it, then ends run. Any other exception from remove or process also leaves the
                // loop.
                while (true) {
                    try {
                        TaskItem item = (TaskItem) worker.queue.remove();
                        worker.process(item);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }

            case 5:
                AnimatedDrawable drawable = (AnimatedDrawable) mTarget;
                // Progress is elapsed time over duration, capped at 1. Started 50 ms ago with a
                // duration of 200, it gives 0.25, which goes through the interpolator. At 1, the
                // final state is applied without interpolation and running is cleared.
                float progress = Math.min(1, (float) (SystemClock.uptimeMillis() - drawable.startTime) / drawable.duration);
                if (progress == 1) {
                    drawable.update(1, drawable.targetState);
                    drawable.running = false;
                } else {
                    drawable.update((drawable.interpolator.getInterpolation(progress)), drawable.targetState);
                }

                // Schedules the drawable's own update runnable about 16 ms ahead, roughly one
                // frame at 60 Hz, for as long as running stays true.
                if (drawable.running) {
                    long nextFrameTime = SystemClock.uptimeMillis() + 16;
                    drawable.scheduleSelf(drawable.updateRunnable, nextFrameTime);
                }
                break;

            case 6:
                ThemeHolder themeHolder = (ThemeHolder) mTarget;
                // The holder's host context must be a MainActivity, or the cast throws.
                MainActivity mainActivity = (MainActivity) themeHolder.host.context;
                mainActivity.wallpaperPreview.engine.apply(themeHolder.color, true);
                break;

            case 7:
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) mTarget;
                // Clearing hintShowing as soon as the 300 ms fade to transparent starts keeps a
                // second run from starting it again.
                if (imageSelectorActivity.hintShowing) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imageSelectorActivity.hintView, "alpha",
                            1.0f, 0.0f).setDuration(300);
                    animator.start();
                    imageSelectorActivity.hintShowing = false;
                }
                break;

            case 8:
                ImageSelectHolder imageSelectHolder = (ImageSelectHolder) mTarget;
                ArrayList<ImageItem> imageItems = imageSelectHolder.activity.imageList;
                // A null or empty list does nothing; otherwise the grid is built and the first
                // image is previewed.
                if (imageItems != null && !imageItems.isEmpty()) {
                    ImageSelectorActivity.initImageGrid(imageSelectHolder.activity);
                    imageSelectHolder.activity.previewImage(imageSelectHolder.activity.imageList.get(0));
                }
                break;

            case 9:
                ActivityHolder activityHolder = (ActivityHolder) mTarget;
                // The holder's host must be a VideoSelectorActivity. A non-empty video list is
                // assigned to imageList before initImageGrid runs, and the first video is then
                // previewed; a null or empty list does nothing.
                ArrayList<ImageItem> videos = ((VideoSelectorActivity) activityHolder.host).videoList;
                if (videos != null && !videos.isEmpty()) {
                    VideoSelectorActivity videoSelectorActivity = (VideoSelectorActivity) activityHolder.host;
                    ArrayList<ImageItem> currentVideos = videoSelectorActivity.videoList;
                    if (currentVideos != null && !currentVideos.isEmpty()) {
                        videoSelectorActivity.imageList = currentVideos;
                        ImageSelectorActivity.initImageGrid(videoSelectorActivity);
                    }
                    videoSelectorActivity = (VideoSelectorActivity) activityHolder.host;
                    videoSelectorActivity.previewImage(videoSelectorActivity.videoList.get(0));
                }
                break;

            case 10:
                // Tears down the tile renderer of a TiledImageView. The decode thread is stopped
                // first, then the queues and tiles are released and the shared pool is drained, in
                // that order.
                TileRenderer tileRenderer = ((TiledImageView) mTarget).renderer.tileRenderer;

                // quitRequested and the interrupt both ask the decode thread to stop, and join
                // waits for it. An InterruptedException during the wait is swallowed and teardown
                // continues.
                tileRenderer.quitRequested = true;
                tileRenderer.decodeThread.interrupt();
                try {
                    tileRenderer.decodeThread.join();
                } catch (InterruptedException ex) {
                    // ignore
                }

                // Under queueLock, the decode and upload lists are dropped by clearing their
                // heads. Recycled tiles are unlinked from the front one at a time, and each is
                // reset and has its bitmap recycled if it has one.
                synchronized (tileRenderer.queueLock) {

                    tileRenderer.decodeQueue.head = null;
                    tileRenderer.uploadQueue.head = null;

                    TileList recycled = tileRenderer.recycledQueue;
                    TileEntry tile = recycled.head;
                    if (tile != null) {
                        recycled.head = tile.next;
                    }

                    // The head is read again from recycledQueue on each pass, so the loop ends
                    // only when the list is empty.
                    while (tile != null) {
                        tile.reset();
                        if (tile.bitmap != null) {
                            tile.recycleBitmap();
                        }
                        recycled = tileRenderer.recycledQueue;
                        tile = recycled.head;
                        if (tile != null) {
                            recycled.head = tile.next;
                        }
                    }
                }

                // Active tiles are released the same way but outside the lock. The map is then
                // emptied and the tile range set to zero.
                int count = tileRenderer.activeTiles.size();
                for (int i = 0; i < count; ++i) {
                    TileEntry activeTile = tileRenderer.activeTiles.valueAt(i);
                    activeTile.reset();
                    if (activeTile.bitmap != null) {
                        activeTile.recycleBitmap();
                    }
                }
                tileRenderer.activeTiles.clear();
                tileRenderer.tileRange.set(0, 0, 0, 0);

                // drain the shared pool
                while (true) {
                    // Empties the static bitmap pool, which every TileRenderer shares, by
                    // acquiring from it until it returns null. The acquired bitmaps are discarded,
                    // and run returns from here.
                    if (TileRenderer.bitmapPool.acquire() == null) {
                        return;
                    }
                }

            case 11:
                TeachingHolder teachingHolder = (TeachingHolder) mTarget;
                TeachingView currentTeachingView = teachingHolder.teachingView;
                // Acts only while Launcher.isShowTeachingView is set. The mask and gesture views
                // are shown, the done view is hidden and the guide text is restored, with each
                // step skipped if that view is null. Finally animating is cleared.
                if (Launcher.isShowTeachingView) {
                    if (currentTeachingView.maskView != null) {
                        currentTeachingView.maskView.setVisibility(View.VISIBLE);
                    }

                    if (currentTeachingView.gestureView != null) {
                        currentTeachingView.gestureView.setVisibility(View.VISIBLE);
                    }

                    if (currentTeachingView.doneView != null) {
                        currentTeachingView.doneView.setVisibility(View.GONE);
                    }

                    if (currentTeachingView.guideText != null) {
                        currentTeachingView.guideText.setText(R.string.desktop_user_guide);
                    }

                    currentTeachingView.animating = false;
                }
                break;

            case 12:
                Workspace workspace = (Workspace) mTarget;
                workspace.exitOverviewMode(-1, true);
                break;

            case 13:
                SearchActivity searchActivity = (SearchActivity) mTarget;
                searchActivity.refreshResults();
                break;

            case 14:
                ActivityHolder activityHolder2 = (ActivityHolder) mTarget;
                // A missing file or null or empty text hides the top-sites container. Otherwise
                // the parsed list is stored on the activity and the same list is handed to the
                // adapter before notifyDataSetChanged.
                File file = Analytics.getFile((SearchActivity) activityHolder2.host, "TopSites.txt");
                String content = file != null ? Analytics.readText(file) : null;

                if (!TextUtils.isEmpty(content)) {
                    ((SearchActivity) activityHolder2.host).topSitesHolder.container.setVisibility(View.VISIBLE);
                    ((SearchActivity) activityHolder2.host).topSites = SearchListParser.parseSites(content);
                    TopSitesAdapter adapter = ((SearchActivity) activityHolder2.host).topSitesAdapter;
                    adapter.items = ((SearchActivity) activityHolder2.host).topSites;
                    adapter.notifyDataSetChanged();
                } else {
                    ((SearchActivity) activityHolder2.host).topSitesHolder.container.setVisibility(View.GONE);
                }
                break;

            case 15:
                DraggableTask newTask = (DraggableTask) mTarget;
                DraggableGridView gridView = newTask.gridView;
                // Clears animations only on the first items.size() - 2 children: with 5 items,
                // children 0 to 2, and with two items or fewer, none. One shared shake animation
                // instance is then started on every child, so getChildAt must return a view for
                // each index below items.size().
                for (int j = 0; j < gridView.items.size() - 2; j++) {
                    gridView.getChildAt(j).clearAnimation();
                }

                DraggableGridView animatedGridView = newTask.gridView;
                RotateAnimation animation = DraggableGridView.createShakeAnimation();
                for (int j = 0; j < animatedGridView.items.size(); j++) {
                    animatedGridView.getChildAt(j).startAnimation(animation);
                }
                animatedGridView.refreshViews();
                break;

            case 16:
                Calendar calendarInstance = Calendar.getInstance();
                int minute = calendarInstance.get(Calendar.MINUTE);

                int hour;
                HourMinuteClockView hourMinuteClock = (HourMinuteClockView) mTarget;
                // In 24-hour mode this uses HOUR_OF_DAY (0 to 23). In 12-hour mode HOUR gives 0 to
                // 11, and 0 is shown as 12.
                if (DateFormat.is24HourFormat(hourMinuteClock.getContext())) {
                    hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    hour = Calendar.getInstance().get(Calendar.HOUR);
                    if (hour == 0) {
                        hour = 12;
                    }
                }

                // hour / 10 and hour % 10 are joined as two digits, which pads with a zero: 9
                // becomes "09" and 12 stays "12".
                hourMinuteClock.hourText.setText("" + hour / 10 + hour % 10);
                hourMinuteClock.minuteText.setText("" + minute / 10 + minute % 10);
                Date today = new Date(System.currentTimeMillis());
                // Weekday and month names are always in English, whatever the device locale.
                hourMinuteClock.weekText.setText(new SimpleDateFormat("EEEE", Locale.ENGLISH)
                        .format(today));
                hourMinuteClock.dateText.setText(new SimpleDateFormat("MMMM dd", Locale.ENGLISH)
                        .format(today));
                break;

            case 17:
                int min = Calendar.getInstance().get(Calendar.MINUTE);

                int nHour;
                DigitalClockHolder digitalClockHolder = (DigitalClockHolder) mTarget;
                // Same hour rule as case 16: HOUR_OF_DAY in 24-hour mode, otherwise HOUR with 0
                // shown as 12.
                if (DateFormat.is24HourFormat((digitalClockHolder).getContext())) {
                    nHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    nHour = Calendar.getInstance().get(Calendar.HOUR);
                    if (nHour == 0) {
                        nHour = 12;
                    }
                }

                // Pads hour and minute to two digits each, so 9:05 becomes "09:05".
                StringBuilder sbH = new StringBuilder();
                if (nHour < 10) {
                    sbH.append(0);
                }
                sbH.append(nHour).append(":");
                if (min < 10) {
                    sbH.append(0);
                }
                sbH.append(min);
                (digitalClockHolder).timeText.setText(sbH.toString());

                Configuration config = (digitalClockHolder).getResources().getConfiguration();
                String lan = config.locale.getLanguage().toLowerCase();
                SimpleDateFormat sdf;
                Date date;
                // The lowercased language code picks a Chinese month, day and weekday pattern for
                // zh. Any other language gets an English pattern of short weekday, day and short
                // month.
                if (TextUtils.equals(lan, "zh") || TextUtils.equals(lan, "zh_CN")) {
                    sdf = new SimpleDateFormat("M月dd日 EEEE", Locale.CHINA);
                    date = new Date(System.currentTimeMillis());
                } else {
                    sdf = new SimpleDateFormat("E, dd MMM", Locale.ENGLISH);
                    date = new Date(System.currentTimeMillis());
                }
                String strTime = sdf.format(date);
                (digitalClockHolder).dateText.setText(strTime);
                break;

            case 18:
                SamsungWeatherClockView samsungWeatherClockView = (SamsungWeatherClockView) mTarget;
                Animator animator2 = samsungWeatherClockView.clockAnimator;
                // Ending a running clock animation jumps it to its final values before refresh
                // redraws the clock.
                if (animator2 != null) {
                    animator2.end();
                }

                samsungWeatherClockView.refresh();
                break;

            case 19:
                ThemeEachCategoryActivity categoryActivity = (ThemeEachCategoryActivity) mTarget;
                // The loading dialog is dismissed whether or not any themes arrived.
                Dialog dialog = categoryActivity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                ArrayList arrayList = categoryActivity.themeList;
                // A null list shows no toast; only a list that exists and is empty reports the
                // timeout.
                if (arrayList != null && arrayList.size() <= 0) {
                    Toast.makeText(categoryActivity, "Time out, please check later", Toast.LENGTH_SHORT).show();
                }
                break;

            case 20:
                PrefsHolder prefsHolder = (PrefsHolder) mTarget;
                // commit writes each editor synchronously, on the thread running this task.
                for (SharedPreferences.Editor editor : prefsHolder.editors.values()) {
                    editor.commit();
                }
                break;

            case 21:
                int clockHour = Calendar.getInstance().get(Calendar.HOUR);
                int minute2 = Calendar.getInstance().get(Calendar.MINUTE);
                int second = Calendar.getInstance().get(Calendar.SECOND);
                // Each hour is 30 degrees plus half a degree per minute, and each minute is 6
                // degrees, so at 3:30 the hour hand sits at 105 and the minute hand at 180.
                // Outside simpleMode the seconds add to both (at 3:30:30 the hour hand is at
                // 105.25 and the minute hand at 183), and the second hand turns 6 degrees per
                // second.
                if (ClockView.simpleMode) {
                    ((ClockView) this.mTarget).hourHand.setRotation(clockHour * 30 + (minute2 / 2f));
                    ((ClockView) this.mTarget).minuteHand.setRotation(minute2 * 6);
                } else {
                    ((ClockView) this.mTarget).hourHand.setRotation(clockHour * 30 + (minute2 / 2f) + (second / 120f));
                    ((ClockView) this.mTarget).minuteHand.setRotation(minute2 * 6 + (second / 10f));
                    ((ClockView) this.mTarget).secondHand.setRotation(second * 6);
                }
                break;

            case 22:
                WeatherClockView weatherHolder = (WeatherClockView) mTarget;
                // The update task goes to the work handler only when both are set, but the
                // one-second repost happens either way. The loop stops only if postDelayed throws,
                // since the exception is caught and run then returns.
                if (weatherHolder.updateTask != null && weatherHolder.workHandler != null) {
                    weatherHolder.workHandler.post(weatherHolder.updateTask);
                }
                try {
                    weatherHolder.postDelayed(this, 1000);
                } catch (Exception ex) {
                    // ignore
                }
                break;

            default:
                // The same one-second self-reposting loop as case 22, but for a TickingClockView
                // target.
                TickingClockView clockRunnable = (TickingClockView) mTarget;
                if (clockRunnable.updateTask != null && clockRunnable.workHandler != null) {
                    clockRunnable.workHandler.post(clockRunnable.updateTask);
                }

                try {
                    clockRunnable.postDelayed(this, 1000);
                } catch (Exception ex) {
                    // ignore
                }
        }
    }
}
