/*
 * Handles broadcasts for several unrelated views and screens, picking the behavior by the mode
 * fixed at construction and casting target to the type that mode expects. Several branches check
 * the intent action first, then refresh a view from current state: reloading a photo record,
 * resetting a toggle or Wi-Fi icon, syncing a ringtone bar, or reloading list items. Mode 2
 * reaches its view through a WeakReference. Mode 6 reacts only when connectivity changes and
 * restarts pending image requests when the network returns. The default branch unregisters its
 * receiver after the first delivery.
 */
package app.rahmen.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import app.render.FramebufferPool;

import app.holder.ObjectPair;
import com.welrovan.theme.store.WallpaperLocalView;
import com.model.s.slidingmenu.BaseActivity;
import com.model.s.switchwidget.util.RingtoneSeekBar;

import app.toggle.ToggleStateView;

import progress.FavoriteUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.freestylewidget.ItemView;

import app.wifi.WifiToggleView;

import app.connectivity.NetworkMonitor;

import com.bumptech.glide.manager.RequestTracker;

import app.livewallpaper.LiveWallpaperListView;

public final class ActionReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object target;

    /**
     * Holds the view only weakly, so a registered receiver does not keep the view alive. Mode 2
     * relies on target being this WeakReference.
     */
    public ActionReceiver(ToggleStateView toggleView) {
        this.mode = 2;
        this.target = new WeakReference<>(toggleView);
    }

    /**
     * target is stored as given, so a mode 2 receiver made here must already be given a
     * WeakReference.
     */
    public ActionReceiver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0: {
                if (intent != null) {
                    String action = intent.getAction();
                    int flag = RahmenPhotoWidget.defaultFlag;
                    // Each widget receiving this action reloads its own record by its widgetId; a
                    // missing record leaves the current image in place.
                    if (android.text.TextUtils.equals(action, RahmenPhotoWidget.RAHMEN_SHOW_EVENT)) {
                        RahmenPhotoWidget widget = (RahmenPhotoWidget) target;
                        FramebufferPool record = widget.photoStore.loadPhotoRecord(widget.widgetId);
                        if (record != null) {
                            widget.showPhoto(record);
                        }
                    }
                }
                break;
            }
            case 1: {
                String w = intent.getAction();
                if (TextUtils.equals(w, "action_changed_live_wallpaper_items")) {
                    LiveWallpaperListView liveWallpaperListView = (LiveWallpaperListView) target;
                    liveWallpaperListView.reloadItems();
                }
                break;
            }
            case 2: {
                // get() returns null once the view has been collected, and the broadcast is then
                // ignored.
                ToggleStateView toggleView = (ToggleStateView) ((WeakReference) target).get();
                if (toggleView != null) {
                    // Only states 0 and 1 have icons; any other state leaves the icon unchanged.
                    switch (toggleView.getState()) {
                        case 0:
                            toggleView.iconView.setImageResource(toggleView.stateIcons[0]);
                            break;
                        case 1:
                            toggleView.iconView.setImageResource(toggleView.stateIcons[1]);
                            break;
                    }
                }
                break;
            }
            case 3: {
                if (intent != null && TextUtils.equals(intent.getAction(), "com.model.s10.launcher.broadcast.action_exit_launcher")) {
                    BaseActivity baseActivity = (BaseActivity) target;
                    baseActivity.finish();
                }
                break;
            }
            case 4: {
                if (TextUtils.equals(intent.getAction(), "com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")) {
                    ItemView freeStyleWidgetView = (ItemView) target;
                    // The extra defaults to this view's own id, so a broadcast without appWidgetId
                    // also reloads this view. Example: a view with id 7 reloads for extra 7 or no
                    // extra, but ignores extra 9.
                    int id2 = intent.getIntExtra("appWidgetId", freeStyleWidgetView.widgetId);
                    if (id2 == freeStyleWidgetView.widgetId) {
                        freeStyleWidgetView.reload(freeStyleWidgetView.widgetId);
                    }
                }
                break;
            }
            case 5: {
                if (intent != null && TextUtils.equals(intent.getAction(), "android.net.wifi.WIFI_STATE_CHANGED")) {
                    WifiToggleView wifiImageView = (WifiToggleView) target;
                    int wifiState = wifiImageView.wifiManager.getWifiState();
                    // Any Wi-Fi state other than enabled, including enabling, shows icon 0.
                    int index = (wifiState != WifiManager.WIFI_STATE_ENABLED) ? 0 : 1;
                    switch (index) {
                        case 0:
                            wifiImageView.iconView.setImageResource(wifiImageView.stateIcons[0]);
                            break;
                        case 1:
                            wifiImageView.iconView.setImageResource(wifiImageView.stateIcons[1]);
                            break;
                    }
                }
                break;
            }
            case 6: {
                NetworkMonitor monitor = (NetworkMonitor) target;
                boolean isConnected = monitor.isConnected;
                monitor.isConnected = NetworkMonitor.checkConnected(context);
                // Acts only on a change; repeated broadcasts with the same connectivity do nothing
                // beyond updating isConnected.
                if (isConnected != monitor.isConnected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        boolean isConnected1 = monitor.isConnected;
                    }
                    ObjectPair requestManagerTracker = monitor.listener;
                    if (monitor.isConnected) {
                        // Synchronizes on listener.c while restarting the tracker held in
                        // listener.b; losing the connection does nothing.
                        synchronized (requestManagerTracker.c) {
                            RequestTracker requestTracker = (RequestTracker) requestManagerTracker.b;
                            requestTracker.restartRequests();
                        }
                    } else {
                        requestManagerTracker.getClass();
                    }
                }
                break;
            }
            case 7: {
                if (intent != null) {
                    RingtoneSeekBar ringtoneSeekBar = (RingtoneSeekBar) target;
                    int currentRingerMode = ringtoneSeekBar.audioManager.getRingerMode();
                    // Silent, vibrate and normal all set the bar to the ring stream volume; any
                    // other ringer value leaves it unchanged.
                    switch (currentRingerMode) {
                        case AudioManager.RINGER_MODE_SILENT:
                        case AudioManager.RINGER_MODE_VIBRATE:
                            ringtoneSeekBar.progressBar.setProgress(ringtoneSeekBar.audioManager.getStreamVolume(AudioManager.STREAM_RING));
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            ringtoneSeekBar.progressBar.setProgress(ringtoneSeekBar.audioManager.getStreamVolume(AudioManager.STREAM_RING));
                            break;
                    }
                }
                break;
            }
            default: {
                // Runs once: after the favorites are loaded into the adapter the receiver
                // unregisters itself and clears the view's reference to it.
                ArrayList favoritesItems = FavoriteUtils.getFavorites();
                final WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) target;
                wallpaperLocalView.wallpapers = favoritesItems;
                wallpaperLocalView.adapter.notifyDataSetChanged();
                wallpaperLocalView.context.unregisterReceiver(wallpaperLocalView.receiver);
                wallpaperLocalView.receiver = null;
                break;
            }
        }
    }
}
