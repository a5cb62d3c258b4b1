/*
 * Runs one of several small deferred actions, chosen by the integer mode given at construction and
 * applied to the target object. The actions cover ads, weather, billing, popups, list selection,
 * teaching and guide screens, theme wallpapers and animations. run() switches on mode and casts
 * target to the type that branch expects, so a mode paired with the wrong kind of target fails
 * with a ClassCastException. Most branches do their work once and return. The ripple branch
 * instead reschedules the drawable's update runnable about every 16 ms while it runs, and the
 * default branch reposts this same task every second as a clock tick.
 */
package com.model.s.widget;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.da.config.AdMobBean;
import com.example.search.view.RippleView;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.welrovan.theme.store.MineWallpaperView;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.material.widget.FloatingActionButton;
import com.model.s.blurfilter.TeachingView;
import com.model.launcher.Launcher;
import com.model.s.notificationtoolbar.NotificationCenterView;
import com.model.s.widget.clock.ClockView;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherTask;
import com.weather.widget.views.SVGImageView;
import com.liveeffectlib.edit.EditHolder;

import ads.AdManager;

import app.clicks.ActionClickListener;
import app.clicks2.ActionDispatcher;
import app.themepreview.ResultHolder;
import app.themepreview.Clearable;
import guide.animation.GuideAnimatorListener;
import bean.ThemeItem;
import guide.GuideCallback;
import tasks.BillingRunnable;
import adapters.ClearAllHolder;
import adapters.AdapterOwner;
import adapters.ListAdapter;
import adapters.CenterSlideDownAction;
import ripple.AnimatedCircleDrawable;
import billing.BillingHelper;
import teaching.TeachingAnimationListener;
import flags.FlagHolder;
import prime.PrimeUpgradeDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run(): 0 to 16 each pick a specific action, and any other value,
     * negatives included, runs the clock-tick branch.
     */
    public final int mode;
    /**
     * Cast by the chosen branch to the type that mode expects; it is never null-checked, so a null
     * target fails on first use.
     */
    public final Object target;

    /**
     * Takes the target before the mode, the reverse of the field order; nothing is checked here,
     * so a bad pairing only shows when run() executes.
     */
    public DeferredTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
	public final void run() {
        int i = this.mode;
        Object o = this.target;
        // Only used by mode 14 as the starting value of each wallpaper item's input stream.
        InputStream inputstream = null;
        switch (i) {
            case 0:
                // Rebuilds the media view: it drops its children and the old component reference,
                // creates a new media API through the dynamic loader, attaches it, and only then
                // initializes it with the stored constructor params.
                MediaView self = (MediaView) o;
                self.removeAllViews();
                self.mAdComponentViewApi = null;
                self.mMediaViewApi = DynamicLoaderFactory.makeLoader(self.mConstructorParams.getContext()).createMediaViewApi();
                self.attachAdComponentViewApi(self.mMediaViewApi);
                self.mMediaViewApi.initialize(self.mConstructorParams, self);
                return;
            case 1:
                // After refreshing the button, control leaves through break instead of return,
                // which ends run() the same way.
                View vv = (View) o;
                ((FloatingActionButton) vv).refreshState();
                View label = (View) vv.getTag(com.model.s10.launcher.R.id.fab_label);
                break;
            case 2:
                // Only a drawable that is Animatable is stopped; any other drawable is left as it
                // is.
                Drawable d = ((SVGImageView) ((LiuDigtalClock7) o).weatherIconIv).getDrawable();
                if (d instanceof Animatable) {
                    ((Animatable) d).stop();
                    return;
                }
                return;
            case 3:
                WeatherTask weatherTask = (WeatherTask) o;
                try {
                    // Requests and parses weather on whichever thread runs this task; if the
                    // request or parse throws, the outer catch logs it and the activity gets no
                    // message.
                    WeatherData weatherData = GuideCallback.parseWeather(WidgetWeatherActivity.requestWeather(weatherTask.activity.locationKey));
                    WidgetWeatherActivity activity = weatherTask.activity;
                    try {
                        // The stored city name and code replace the parsed ones only when parsing
                        // gave data and the stored name is non-empty; TextUtils.isEmpty also
                        // treats a null name as empty.
                        if (weatherData != null && !TextUtils.isEmpty(activity.locationInfo.cityName)) {
                            weatherData.cityName = activity.locationInfo.cityName;
                            weatherData.cityCode = activity.locationInfo.cityCode;
                        }
                        // Message.obtain takes a message from the pool. The result is sent even
                        // when weatherData is null, so the activity's handler must expect what 105
                        // with a null obj.
                        Message msg = Message.obtain();
                        msg.what = 105;
                        msg.obj = weatherData;
                        activity.handler.sendMessage(msg);
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    return;
                }
            case 4:
                ((AdMobBean) o).loadAd(AdManager.appContext);
                return;
            case 5:
                // Any exception from dismiss is swallowed, so this branch cannot fail after the
                // cast.
                try {
                    ((PopupWindow) o).dismiss();
                } catch (Exception e) {
                }
                return;
            case 6:
                // Goes from the holder to its click listener, then to the adapter owner. It sets
                // selectedPosition to -1, which no row can have, and notifyDataSetChanged rebinds
                // every row so no row shows as selected.
                ActionClickListener clickListener = (ActionClickListener) ((ClearAllHolder) o).listener;
                ListAdapter targetAdapter = ((AdapterOwner) clickListener.target).adapter;
                targetAdapter.selectedPosition = -1;
                targetAdapter.notifyDataSetChanged();
                return;
            case 7:
                NotificationCenterView ncView = (NotificationCenterView) o;
                // Shifts the panel up by its own height so it starts just above its top edge;
                // before layout getHeight() is 0 and no shift happens. The two posted runnables
                // run later, in posting order, on the view's queue.
                ncView.setTranslationY((float) (-ncView.getHeight()));
                ncView.post(new ActionDispatcher(ncView, 3));
                ncView.post(new CenterSlideDownAction(0));
                return;
            case 8:
                // Advances the ripple animation by one frame and reschedules itself while running.
                AnimatedCircleDrawable drawable = (AnimatedCircleDrawable) o;
                // States -1 and 0 run the combined fade and ripple phase, or its exit version when
                // pressState is 4. State 1 runs the ripple-only phase. Any other state returns at
                // once without rescheduling or invalidating, which ends the frame loop.
                int state = drawable.state;
                if (!(state == -1 || state == 0)) {
                    if (state != 1) {
                        return;
                    }
                    // Progress is elapsed time over rippleDuration, clamped to 1. For example, 150
                    // ms into a 300 ms ripple gives 0.5, and the enter interpolator turns that
                    // into a fraction of maxRadius.
                    float animInput = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - drawable.startTime)) / ((float) drawable.rippleDuration));
                    if (drawable.pressState != 4) {
                        drawable.setRipple(drawable.center.x, drawable.center.y, drawable.enterInterpolator.getInterpolation(animInput) * drawable.maxRadius);
                        // The exact comparison works because Math.min returns exactly 1.0f once
                        // elapsed time reaches the duration.
                        if (animInput == 1.0f) {
                            drawable.startTime = SystemClock.uptimeMillis();
                            // Both outcomes reset startTime. A press still held (pressState 1)
                            // moves to state 2; otherwise the radius is set to 0 and state 4 is
                            // entered.
                            if (drawable.pressState == 1) {
                                drawable.changeState(2);
                            } else {
                                drawable.setRipple(drawable.center.x, drawable.center.y, 0.0f);
                                drawable.changeState(4);
                            }
                        }
                    } else {
                        // With pressState 4 the radius follows the exit interpolator. State 0 is
                        // set when progress reaches 1, and startTime is not reset.
                        drawable.setRipple(drawable.center.x, drawable.center.y, drawable.exitInterpolator.getInterpolation(animInput) * drawable.maxRadius);
                        if (animInput == 1.0f) {
                            drawable.changeState(0);
                        }
                    }
                    // Schedules the next frame 16 ms ahead, about one frame at 60 Hz, only while
                    // isRunning() is true; invalidateSelf asks for a redraw either way.
                    if (drawable.isRunning()) {
                        drawable.scheduleSelf(drawable.updateRunnable, SystemClock.uptimeMillis() + 16);
                    }
                    drawable.invalidateSelf();
                    return;
                } else if (drawable.pressState != 4) {
                    // Two clocks share startTime: the background fade uses fadeDuration and the
                    // ripple uses rippleDuration. With 150 and 300 ms, the alpha is full at 150 ms
                    // but the phase goes on until 300 ms, since both must reach 1.
                    float animInput = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - drawable.startTime)) / ((float) drawable.fadeDuration));
                    // Stores alpha as a fraction: the color's 0 to 255 alpha times interpolated
                    // progress, divided by 255. For example, alpha 128 at 0.5 gives 64/255, about
                    // 0.25.
                    drawable.backgroundAlpha = (drawable.enterInterpolator.getInterpolation(animInput) * ((float) Color.alpha(drawable.backgroundColor))) / 255.0f;
                    float f = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - drawable.startTime)) / ((float) drawable.rippleDuration));
                    drawable.rippleProgress = drawable.enterInterpolator.getInterpolation(f);
                    drawable.setRipple(drawable.center.x, drawable.center.y, drawable.enterInterpolator.getInterpolation(f) * drawable.maxRadius);
                    if (animInput == 1.0f && f == 1.0f) {
                        drawable.startTime = SystemClock.uptimeMillis();
                        // Moves to state 2 if still pressed and to 4 otherwise, with startTime
                        // reset so the next phase counts from now.
                        drawable.changeState(drawable.pressState == 1 ? 2 : 4);
                    }
                    if (drawable.isRunning()) {
                        drawable.scheduleSelf(drawable.updateRunnable, SystemClock.uptimeMillis() + 16);
                    }
                    drawable.invalidateSelf();
                    return;
                } else {
                    // Mirrors the enter phase. Background alpha falls from the color's alpha
                    // toward 0 and rippleProgress from 1 toward 0, as long as the exit
                    // interpolator maps 0 to 0 and 1 to 1.
                    float f3 = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - drawable.startTime)) / ((float) drawable.fadeDuration));
                    drawable.backgroundAlpha = ((1.0f - drawable.exitInterpolator.getInterpolation(f3)) * ((float) Color.alpha(drawable.backgroundColor))) / 255.0f;
                    float f = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - drawable.startTime)) / ((float) drawable.rippleDuration));
                    drawable.rippleProgress = 1.0f - drawable.exitInterpolator.getInterpolation(f);
                    float width = drawable.maxRadius;
                    float currentFractionInset = drawable.exitInterpolator.getInterpolation(f);
                    // The radius grows from maxRadius to 1.5 times maxRadius; with maxRadius 100
                    // and interpolated 0.4 it is 100 × (0.2 + 1) = 120.
                    drawable.setRipple(drawable.center.x, drawable.center.y, width * ((0.5f * currentFractionInset) + 1.0f));
                    // State 0 is set only after both the fade and the ripple finish.
                    if (f3 == 1.0f && f == 1.0f) {
                        drawable.changeState(0);
                    }
                    if (drawable.isRunning()) {
                        drawable.scheduleSelf(drawable.updateRunnable, SystemClock.uptimeMillis() + 16);
                    }
                    drawable.invalidateSelf();
                    return;
                }
            case 9:
                BillingHelper billingHelper = (BillingHelper) o;
                // Tells the listener that setup finished, then runs the follow-up BillingRunnable
                // at once if the service is already connected, or passes it to
                // startServiceConnection otherwise.
                billingHelper.updatesListener.onBillingClientSetupFinished();
                BillingRunnable connectRunnable = new BillingRunnable(billingHelper, 11);
                if (billingHelper.serviceConnected) {
                    connectRunnable.run();
                    return;
                }
                billingHelper.startServiceConnection(connectRunnable);
                return;
            case 10:
                TeachingView teachingView = (TeachingView) o;
                // Everything here runs only while the launcher's static isShowTeachingView flag is
                // set. The intro and drag tips are hidden and the hand and long-click views are
                // shown (0 is View.VISIBLE), each guarded because any of them may be null.
                if (Launcher.isShowTeachingView) {
                    View view = teachingView.introView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    View view2 = teachingView.introTipView;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    if (teachingView.handView != null) {
                        teachingView.handView.setVisibility(0);
                    }
                    if (teachingView.dragTipView != null) {
                        teachingView.dragTipView.setVisibility(View.GONE);
                    }
                    if (teachingView.longClickView != null) {
                        teachingView.longClickView.setVisibility(0);
                    }
                    if (teachingView.longClickIconView != null) {
                        teachingView.longClickIconView.setVisibility(View.VISIBLE);
                    }
                    View view4 = teachingView.longClickTipView;
                    if (view4 != null) {
                        view4.setVisibility(View.VISIBLE);
                    }
                    // Clears the hand offsets so the next animation starts from its laid-out
                    // position.
                    View view5 = teachingView.handView;
                    if (view5 != null) {
                        view5.setTranslationX(0.0f);
                        teachingView.handView.setTranslationY(0.0f);
                    }
                    // The animation is loaded once and then reused, and on later runs it is
                    // cancelled first. The listener is set again on every run and replaces the
                    // previous one.
                    if (teachingView.longClickAnimation == null) {
                        teachingView.longClickAnimation = AnimationUtils.loadAnimation(teachingView.context, com.model.s10.launcher.R.anim.teaching_scale_longclick);
                    } else {
                        teachingView.longClickAnimation.cancel();
                    }
                    if (teachingView.longClickAnimation != null) {
                        teachingView.longClickAnimation.setAnimationListener(new TeachingAnimationListener(teachingView));
                    }
                    View view6 = teachingView.longClickIconView;
                    if (view6 != null) {
                        // The animation starts only when the icon view exists.
                        view6.startAnimation(teachingView.longClickAnimation);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                ((FlagHolder) o).flag = true;
                return;
            case 12:
                // Replays the guide's animator set while repeatCount is nonzero and decrements the
                // count even when the set is null. At 0 this branch does nothing.
                GuideSetDefaultView gc = ((GuideAnimatorListener) o).view;
                if (gc.repeatCount != 0) {
                    if (gc.animatorSet != null) {
                        gc.animatorSet.start();
                    }
                    gc.repeatCount--;
                }
                return;
            case 13:
                ((SamsungWeatherClockView) o).animator.end();
                return;
            case 14:
                // Lists the installed theme packages and copies each one's wallpaper drawable into
                // its local file.
                MineWallpaperView view2 = (MineWallpaperView) o;
                // Reuses the list if it exists and creates it on first use, so each run rebuilds
                // the list from scratch.
                if (view2.wallpaperItems != null) {
                    view2.wallpaperItems.clear();
                } else {
                    view2.wallpaperItems = new ArrayList<>();
                }
                // Each activity that answers the action "<own package>.THEME" becomes one item,
                // with its wallpaper path at <package>_wallpaper.jpg in this app's files
                // directory. A package with two matching activities gives two items with the same
                // path.
                for (android.content.pm.ResolveInfo info : view2.context.getPackageManager().queryIntentActivities(
                        new android.content.Intent(view2.context.getPackageName() + ".THEME"), 0)) {
                    ThemeItem theme = new ThemeItem();
                    theme.packageName = info.activityInfo.packageName;
                    theme.wallpaperPath = new File(view2.context.getFilesDir(), theme.packageName + "_wallpaper.jpg").getPath();
                    view2.wallpaperItems.add(theme);
                }
                Iterator<ThemeItem> it = view2.wallpaperItems.iterator();
                while (it.hasNext()) {
                    ThemeItem item = it.next();
                    InputStream is = inputstream;
                    OutputStream outputStream = null;
                    BufferedOutputStream bos = null;
                    copied:
                    try {
                        try {
                            // Flag 2 is Context.CONTEXT_IGNORE_SECURITY. The theme's string
                            // resource theme_wallpaper holds the name of the drawable to copy, and
                            // an identifier of 0 at either lookup skips the package.
                            Resources res = view2.context.createPackageContext(item.packageName, 2).getResources();
                            int resourceId = res.getIdentifier("theme_wallpaper", "string", item.packageName);
                            if (resourceId > 0) {
                                int idResId = res.getIdentifier(res.getString(resourceId), "drawable", item.packageName);
                                if (idResId > 0) {
                                    is = res.openRawResource(idResId);
                                    outputStream = new FileOutputStream(new File(item.wallpaperPath));
                                    bos = new BufferedOutputStream(outputStream);
                                    // Copies one byte at a time. While available() reports at
                                    // least 1024 it writes read() straight through; after that it
                                    // reads until -1 and leaves through the labelled break, which
                                    // goes to the closing calls below.
                                    while (true) {
                                        if (is.available() < 1024) {
                                            while (true) {
                                                int s = is.read();
                                                if (s == -1) {
                                                    break copied;
                                                }
                                                bos.write(s);
                                            }
                                        }
                                        bos.write(is.read());
                                    }
                                }
                            }
                            // Reached only when a lookup found nothing. No stream was opened then,
                            // and continue skips the closing calls.
                            continue;
                        } catch (Exception ex3) {
                            ex3.printStackTrace();
                        }
                    } catch (Throwable th) {
                        PrimeUpgradeDialog.closeInput(is);
                        PrimeUpgradeDialog.closeOutput(bos);
                        PrimeUpgradeDialog.closeOutput(outputStream);
                        throw th;
                    }
                    // When the exception came before the streams opened, all three references
                    // passed here are still null.
                    PrimeUpgradeDialog.closeInput(is);
                    PrimeUpgradeDialog.closeOutput(bos);
                    PrimeUpgradeDialog.closeOutput(outputStream);
                }
                return;
            case 15:
                // A null clearable is skipped, so nothing is cleared.
                Clearable clearable = (Clearable) ((EditHolder) ((ResultHolder) o).editHolder).clearable;
                if (clearable != null) {
                    clearable.clear();
                    return;
                }
                return;
            case 16:
                ((RippleView) o).invalidate();
                return;
            default:
                // Any unmatched mode treats the target as a ClockView. It posts the tick runnable
                // when both it and its handler exist, then reposts this same task one second
                // later. If postDelayed throws, the exception is ignored and the loop stops.
                ClockView clockView = (ClockView) o;
                if (clockView.tickRunnable != null && clockView.tickHandler != null) {
                    clockView.tickHandler.post(clockView.tickRunnable);
                }
                try {
                    clockView.postDelayed(this, 1000);
                } catch (Exception ex4) {
                }
                return;
        }
    }
}
