/*
 * Routes clicks from many widgets, activities, dialogs and adapters through one
 * View.OnClickListener, where the integer mode picks one of twenty numbered cases or the default.
 * Each case casts the stored target to the type it expects, then reads or changes that object's
 * public fields or calls its methods before returning. The listener keeps no state beyond its two
 * final fields. Several cases act through static helpers on other classes, such as the weather
 * activity, notification services and theme utilities, rather than on the clicked view. A few
 * cases catch and discard exceptions thrown while launching or cancelling.
 */
package app.clicks2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import encoder.ShapeStringEncoder;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.NativeRootView;
import com.example.search.SearchActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.model.s.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.s.launcher.util.AppUtil;
import com.model.s.notificationtoolbar.OverlayService;
import com.model.s.widget.SamsungWeatherClockView;
import com.model.s10.launcher.R;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.weather.widget.WeatherRequestTask;

import notifications.AdapterHolder;
import notifications.NotificationGroup;
import notifications.NotificationViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;

import settings.AllSupportAudioAppActivity;

import shape.ShapeAdapter;
import shape.ShapeDialog;
import shape.ShapeItem;

import themesearch.ThemeSearchLauncher;

import wallpapertiles.TileInfo;

import weatherview.WeatherWidgetView;

/**
 * One listener class serves many views: mode picks the action, and target is the object it acts
 * on, cast to the type that mode expects. A target of the wrong type fails with ClassCastException
 * on click, not when the listener is built.
 */
public final class ClickHandler implements View.OnClickListener{
    public final int mode;
    /**
     * Held as Object so one class can serve every case. The cast is done again on each access
     * inside onClick and never stored.
     */
    public final Object target;

    /**
     * mode must match the type of target. Any value without its own case falls to the default
     * branch, which treats target as a WallpaperCropperActivity.
     */
    public ClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        // Every numbered case ends in return, so nothing falls through. Only the default branch
        // ends by leaving the switch.
        switch (this.mode) {
            case 0:
                // The haptic tap fires before the voice search starts, so it is felt even when
                // startVoiceSearch ends in its not-found toast.
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                ((SearchWidgetView) this.target).startVoiceSearch();
                return;
            case 1:
                // The activity is launched with the widget's host context rather than
                // v.getContext(). The same widget is then passed to setClickedWidget.
                WidgetWeatherActivity.launch(WeatherWidgetView.getHostContext((WeatherWidgetView) this.target));
                WidgetWeatherActivity.setClickedWidget((WeatherWidgetView) this.target);
                return;
            case 2:
                ((WallpaperListActivity) this.target).onBackPressed();
                return;
            case 3:
                // The player mode is read first, but it matters only once notification access is
                // settled. Only mode 1 opens the audio app list.
                int playerMode = ((MusicControlView) this.target).mode;

                // With no music callback set, the click does nothing.
                if (((MusicControlView) this.target).musicCallback != null) {
                    // The callback's owner must be a ControlCenterPanel; any other owner throws
                    // ClassCastException here.
                    ControlCenterPanel panel = (ControlCenterPanel) ((MusicControlView) this.target).musicCallback.owner;
                    // On KITKAT and later without access, the click only requests access. Below
                    // KITKAT the second condition is false, so the access check result is ignored
                    // and control always reaches the else branch.
                    if (!ControlCenterPanel.isNotificationAccessGranted(panel.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ControlCenterPanel.requestNotificationAccess(panel);
                    } else {
                        if (playerMode == 1) {
                            // FLAG_ACTIVITY_NEW_TASK is needed because panel.context may not be an
                            // Activity. The boolean extra marks the launch as coming from this
                            // panel.
                            Intent intent = new Intent(panel.context, AllSupportAudioAppActivity.class);
                            intent.putExtra("isOpenByCenter", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            panel.context.startActivity(intent);
                            // The panel closes only after startActivity returns, so if the launch
                            // throws the panel stays open.
                            panel.closePanel();
                        }
                    }
                }

                return;
            case 4:
                // The icon follows what isMusicActive reports right after the key is sent: active
                // shows the pause drawable, inactive the play drawable.
                MusicPlayComponentView.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                AudioManager audioManager = (AudioManager)((MusicPlayComponentView) this.target).getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.isMusicActive()) {
                    ((MusicPlayComponentView) this.target).playButton.setBackgroundDrawable(((MusicPlayComponentView) this.target).getContext().getResources().getDrawable(R.drawable.ic_music_pause));
                } else {
                    ((MusicPlayComponentView) this.target).playButton.setBackgroundDrawable(((MusicPlayComponentView) this.target).getContext().getResources().getDrawable(R.drawable.ic_music_play));
                }

                return;
            case 5:
                ((AppRecommendActivity) this.target).finish();
                return;
            case 6:
                // Any exception, including a target that is not a NotificationViewHolder, is
                // caught and dropped, so the click then does nothing.
                try{
                    // Below LOLLIPOP this case has no effect.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (((NotificationViewHolder)this.target).config.closeOnClick) {
                            // Both the static service instance and its centerView are null-checked
                            // before the center view is hidden.
                            OverlayService service = OverlayService.instance;
                            if (service != null && service.centerView != null) {
                                service.centerView.setShown(false);
                            }
                        }
                    }
                }catch (Exception e){
                }
                return;
            case 7:
                NotificationGroup group;
                ArrayList<StatusBarNotification> list;
                NotificationListenerService notificationListenerService;
                // A selectedPosition of -1 means nothing is selected. The size check then rejects
                // an index past the end: with 3 groups, selectedPosition 3 does nothing.
                if (((AdapterHolder)this.target).adapter.selectedPosition != -1) {
                    if (((AdapterHolder)this.target).adapter.groups.size() > ((AdapterHolder)this.target).adapter.selectedPosition) {
                        try {
                            // The group is removed before any notification is cancelled. If a
                            // cancel throws, the group is still gone and the index updates below
                            // still run.
                            group = ((AdapterHolder)this.target).adapter.groups.remove(((AdapterHolder)this.target).adapter.selectedPosition);
                            list = group.notifications;
                            for (StatusBarNotification statusBarNotification : list) {
                                // For each notification: below KITKAT nothing is cancelled, KITKAT
                                // uses the package, tag and id form, and LOLLIPOP and later use
                                // the key form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    notificationListenerService = ShowBadgeListenerService.myService;
                                    // If the static listener service is null, the group leaves the
                                    // list but its notifications stay posted.
                                    if (notificationListenerService != null) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            notificationListenerService.cancelNotification(statusBarNotification.getKey());
                                        } else {
                                            notificationListenerService.cancelNotification(statusBarNotification.getPackageName(), statusBarNotification.getTag(), statusBarNotification.getId());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The opened group closes when it is the one cleared, and moves up one
                        // when a group before it goes.
                        int cleared = ((AdapterHolder)this.target).adapter.selectedPosition;
                        // Example: with cleared 2, an expandedGroup of 5 becomes 4, an
                        // expandedGroup of 2 becomes -1, and an expandedGroup of 1 stays 1.
                        if (((AdapterHolder)this.target).adapter.expandedGroup == cleared) {
                            ((AdapterHolder)this.target).adapter.expandedGroup = -1;
                        } else if (((AdapterHolder)this.target).adapter.expandedGroup > cleared) {
                            ((AdapterHolder)this.target).adapter.expandedGroup--;
                        }
                        ((AdapterHolder)this.target).adapter.selectedPosition = -1;
                        ((AdapterHolder)this.target).adapter.notifyDataSetChanged();
                    }
                }

                return;
            case 8:
                ((NativeRootView)this.target).setVisibility(View.GONE);
                return;
            case 9:
                // The clicked widget is recorded and an analytics event is logged before the
                // weather activity is launched from the widget's hostContext field.
                WidgetWeatherActivity.setClickedWidget(((GalaxyWeatherWidget) this.target));
                MobclickAgent.onEvent((((GalaxyWeatherWidget) this.target).getContext()), "new_click_weather");


                WidgetWeatherActivity.launch((((GalaxyWeatherWidget) this.target).hostContext));
                return;
            case 10:
                // Opens the store page for this app's own package name. The click time is then
                // stored in a static field of ShapeStringEncoder.
                AppUtil.gotoGooglePlay((Activity)this.target,((Activity)this.target).getPackageName());
                ShapeStringEncoder.rateClickTime = System.currentTimeMillis();
                return;
            case 11:
                // Only logs an analytics event with the activity's context; nothing is opened.
                MobclickAgent.onEvent(((SearchActivity) this.target).context, "search_SE_toolbar");


                return;
            case 12:
                // showingEditor switches between two layouts. When true, the editor views are
                // hidden, the tile scroller returns to 0,0 and the picker header and toolbar are
                // shown again. When false, the picker views are hidden and the editor views are
                // shown. The flag is flipped at the end of each branch.
                if ((((WallpaperPickerActivity) this.target).showingEditor)) {
                    ((WallpaperPickerActivity) this.target).editorHeader.setVisibility(View.GONE);
                    ((WallpaperPickerActivity) this.target).editorToolbar.setVisibility(View.GONE);
                    ((WallpaperPickerActivity) this.target).editorActions.setVisibility(View.GONE);
                    ((WallpaperPickerActivity) this.target).editorHint.setVisibility(View.GONE);
                    ((WallpaperPickerActivity) this.target).tileScroller.scrollTo(0, 0);
                    ((WallpaperPickerActivity) this.target).pickerHeader.setVisibility(View.VISIBLE);
                    ((WallpaperPickerActivity) this.target).pickerToolbar.setVisibility(View.VISIBLE);
                    ((WallpaperPickerActivity) this.target).editorFooter.setVisibility(View.GONE);
                    ((WallpaperPickerActivity) this.target).showingEditor = false;

                } else {
                    ((WallpaperPickerActivity) this.target).pickerHeader.setVisibility(View.GONE);
                    ((WallpaperPickerActivity) this.target).pickerToolbar.setVisibility(View.GONE);
                    ((WallpaperPickerActivity) this.target).pickerHint.setVisibility(View.GONE);
                    // A new TileInfo and its tile view are inserted at index 0 of tileContainer
                    // each time the editor opens. Each opening therefore adds one more tile.
                    TileInfo tileInfo = new TileInfo();
                    ((WallpaperPickerActivity) this.target).tileContainer.addView(((WallpaperPickerActivity) this.target).createTileView(((WallpaperPickerActivity) this.target).tileContainer, tileInfo, false), 0);
                    ((WallpaperPickerActivity) this.target).editorHeader.setVisibility(View.VISIBLE);
                    ((WallpaperPickerActivity) this.target).editorToolbar.setVisibility(View.VISIBLE);
                    ((WallpaperPickerActivity) this.target).editorActions.setVisibility(View.VISIBLE);
                    ((WallpaperPickerActivity) this.target).editorFooter.setVisibility(View.VISIBLE);
                    ((WallpaperPickerActivity) this.target).showingEditor = true;
                }
                return;
            case 13:
                // A null intent makes the click do nothing. Any exception from startActivity, such
                // as a missing activity, is swallowed.
                if (((ShapeAdapter) this.target).intent != null) {
                    try {
                        ((ShapeAdapter) this.target).getContext().startActivity(((ShapeAdapter) this.target).intent);
                    } catch (Exception exception) {
                    }
                }
                return;
            case 14:
                // Follows the same guarded launch as the adapter case, using the item's own intent
                // and context.
                if (((ShapeItem) this.target).intent != null) {
                    try {
                        ((ShapeItem) this.target).getContext().startActivity(((ShapeItem) this.target).intent);
                    } catch (Exception exception) {
                    }
                }
                return;
            case 15:
                ((ShapeDialog) this.target).listener.onAction();
                return;
            case 16:
                // Reloads the saved location from the widget_weather_preference file on every
                // click, so the view's location field is replaced each time, even with null.
                Context context = ((SamsungWeatherClockView) this.target).getContext();
                ((SamsungWeatherClockView) this.target).location = WidgetWeatherActivity.loadLocation(context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE), null);
                NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // With no active network, or one that is not available, the click does nothing,
                // not even opening the weather screen.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    if (((SamsungWeatherClockView) this.target).location != null) {
                        // With a location, a request URL is built and fetched by a background task
                        // while the refresh button spins. Without a location, the weather activity
                        // is opened instead.
                        String requestUrl = guide.GuideCallback.buildRequest(((SamsungWeatherClockView) this.target).location);
                        // Any earlier task is cancelled before the new one replaces it, so the
                        // view holds at most one request; its spin, which it would have ended,
                        // ends here.
                        if (((SamsungWeatherClockView) this.target).weatherTask != null) {
                            ((SamsungWeatherClockView) this.target).weatherTask.cancel(!((SamsungWeatherClockView) this.target).weatherTask.isCancelled());
                            if (((SamsungWeatherClockView) this.target).refreshAnimator != null) {
                                ((SamsungWeatherClockView) this.target).refreshAnimator.end();
                            }
                        }
                        ((SamsungWeatherClockView) this.target).weatherTask = new WeatherRequestTask();
                        ((SamsungWeatherClockView) this.target).weatherTask.viewRef = new WeakReference<>(((SamsungWeatherClockView) this.target));
                        ((SamsungWeatherClockView) this.target).weatherTask.requestCode = 102;
                        ((SamsungWeatherClockView) this.target).weatherTask.execute(new String[]{requestUrl});
                        ((SamsungWeatherClockView) this.target).refreshButton.setPivotX(((SamsungWeatherClockView) this.target).refreshButton.getWidth() / 2.0f);
                        ((SamsungWeatherClockView) this.target).refreshButton.setPivotY(((SamsungWeatherClockView) this.target).refreshButton.getHeight() / 2.0f);
                        ((SamsungWeatherClockView) this.target).refreshAnimator = ObjectAnimator.ofFloat(((SamsungWeatherClockView) this.target).refreshButton, View.ROTATION, new float[]{0.0f, 360.0f});
                        ((SamsungWeatherClockView) this.target).refreshAnimator.setDuration(600L).setRepeatCount(ValueAnimator.INFINITE);
                        ((SamsungWeatherClockView) this.target).refreshAnimator.start();
                    } else {
                        WidgetWeatherActivity.setClickedWidget(((SamsungWeatherClockView) this.target));
                        WidgetWeatherActivity.launch(((SamsungWeatherClockView) this.target).getContext());
                    }
                }
                return;
            case 17:
                ((PopupWindow) this.target).dismiss();
                return;
            case 18:
                ((ThemeApplyActivity) this.target).likeCount = com.welrovan.theme.ThemeActionUtils.getLikeCount(((ThemeApplyActivity) this.target), !((ThemeApplyActivity) this.target).theme.isOnline ? ((ThemeApplyActivity) this.target).theme.likeCount : ((ThemeApplyActivity) this.target).theme.likeCount, !((ThemeApplyActivity) this.target).theme.isOnline ? ((ThemeApplyActivity) this.target).theme.packageName : ((ThemeApplyActivity) this.target).theme.name);
                ((ThemeApplyActivity) this.target).liked = com.welrovan.theme.ThemeActionUtils.isLiked(((ThemeApplyActivity) this.target), !((ThemeApplyActivity) this.target).theme.isOnline ? ((ThemeApplyActivity) this.target).theme.packageName : ((ThemeApplyActivity) this.target).theme.name);
                // The like key is packageName for themes that are not online and name for online
                // ones. The same key is used to read, save and set the liked flag. liked is read
                // back from storage just above, so the toggle goes by the saved state rather than
                // theme.liked. Example: stored count 10 and not liked gives text 11, and 11 is
                // saved; the next click reads 11 and liked, and shows 10.
                if (!((ThemeApplyActivity) this.target).liked) {
                    com.welrovan.theme.ThemeActionUtils.addFavorite(((ThemeApplyActivity) this.target), ((ThemeApplyActivity) this.target).theme);
                    ((ThemeApplyActivity) this.target).likeCountText.setText(((ThemeApplyActivity) this.target).likeCount + 1 + "");
                    com.welrovan.theme.ThemeActionUtils.saveLikeCount(((ThemeApplyActivity) this.target), ((ThemeApplyActivity) this.target).likeCount + 1, !((ThemeApplyActivity) this.target).theme.isOnline ? ((ThemeApplyActivity) this.target).theme.packageName : ((ThemeApplyActivity) this.target).theme.name);
                    if (!((ThemeApplyActivity) this.target).theme.isOnline) {
                        ((ThemeApplyActivity) this.target).theme.likeCount = ((ThemeApplyActivity) this.target).likeCount + 1;
                    } else {
                        ((ThemeApplyActivity) this.target).theme.likeCount = ((ThemeApplyActivity) this.target).likeCount + 1;
                    }
                    ((ThemeApplyActivity) this.target).likeButton.setImageResource(R.drawable.ic_love_selected);
                    com.welrovan.theme.ThemeActionUtils.setLiked(((ThemeApplyActivity) this.target), !((ThemeApplyActivity) this.target).theme.isOnline ? ((ThemeApplyActivity) this.target).theme.packageName : ((ThemeApplyActivity) this.target).theme.name, true);
                    ((ThemeApplyActivity) this.target).theme.liked = true;
                    // An analytics event is logged only when liking, not when unliking.
                    MobclickThemeReceiver.logEvent(((ThemeApplyActivity) this.target), "theme_click_favorite");
                    return;
                }

                // The unlike path mirrors the like path: remove the favorite, show and save count
                // minus one, switch the button image and clear the flag.
                com.welrovan.theme.ThemeActionUtils.removeFavorite(((ThemeApplyActivity) this.target), ((ThemeApplyActivity) this.target).theme);
                ((ThemeApplyActivity) this.target).likeCountText.setText(((ThemeApplyActivity) this.target).likeCount - 1 + "");
                com.welrovan.theme.ThemeActionUtils.saveLikeCount(((ThemeApplyActivity) this.target), ((ThemeApplyActivity) this.target).likeCount - 1, !((ThemeApplyActivity) this.target).theme.isOnline ? ((ThemeApplyActivity) this.target).theme.packageName : ((ThemeApplyActivity) this.target).theme.name);
                if (!((ThemeApplyActivity) this.target).theme.isOnline) {
                    ((ThemeApplyActivity) this.target).theme.likeCount = ((ThemeApplyActivity) this.target).likeCount - 1;
                } else {
                    ((ThemeApplyActivity) this.target).theme.likeCount = ((ThemeApplyActivity) this.target).likeCount - 1;
                }
                ((ThemeApplyActivity) this.target).likeButton.setImageResource(R.drawable.ic_love);
                com.welrovan.theme.ThemeActionUtils.setLiked(((ThemeApplyActivity) this.target), !((ThemeApplyActivity) this.target).theme.isOnline ? ((ThemeApplyActivity) this.target).theme.packageName : ((ThemeApplyActivity) this.target).theme.name, false);
                ((ThemeApplyActivity) this.target).theme.liked = false;
                return;
            case 19:
                // Opens the theme search from the tab activity, passing the string theme.
                ThemeSearchLauncher.open(((ThemeTabActivity) this.target), "theme");
                return;
            default:
                ((WallpaperCropperActivity) this.target).finish();
        }

    }
}
