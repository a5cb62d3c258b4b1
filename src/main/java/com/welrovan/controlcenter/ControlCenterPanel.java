/*
 * Builds the control-centre card from a layout, wires its buttons and bars, and shows or hides it
 * by sliding it on the Y axis. The first layout pass posts the tasks that size the card and slide
 * it in. refresh() reapplies the saved button choices and reloads the music card, and closePanel()
 * slides the card up and then hides it. The brightness and volume bars report back through
 * onHide(), and the music card reports through a MusicControlCallback that holds this panel.
 */
package com.welrovan.controlcenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.NotificationManagerCompat;

import app.clicks.ActionClickListener;
import app.clicks2.ActionDispatcher;
import app.common.ActivityStarter;
import app.ui.UiTask;
import com.model.s10.launcher.R;

import controlbar.BrightnessControlView;
import controlbar.VolumeControlView;
import musiccontrol.MusicControlCallback;
import musicplayer.MusicControlView;
import services.MusicNotificationListenerService;
import settings.AllSupportAudioAppActivity;
import settings.ControlCenterControlsSetting;
import uihelper.ControlCallback;

/**
 * The control centre: a card that slides down from the top with the eye-protection, brightness,
 * volume and settings buttons, the brightness and volume bars and the music card. A tap beside the
 * card closes it.
 */
public class ControlCenterPanel extends FrameLayout implements ControlCallback {

    /**
     * Kept so the static helpers and the settings button can start activities from the panel's own
     * context.
     */
    public final Context context;
    public final View outerLayout;
    public final View innerLayout;
    /**
     * Copied from the listener service's static instance on every refresh(), just before the music
     * card updates.
     */
    public MusicNotificationListenerService musicService;
    private final BrightnessControlView brightnessBar;
    private final VolumeControlView volumeBar;
    private final MusicControlView music;

    public ControlCenterPanel(Context context) {
        super(context);
        this.context = context;
        // Inflates into this FrameLayout, so every findViewById below searches the inflated tree
        // and must run after this line.
        inflate(context, R.layout.control_center_panel, this);
        outerLayout = findViewById(R.id.cc_outer);
        innerLayout = findViewById(R.id.cc_inner);
        brightnessBar = findViewById(R.id.cc_brightness_bar);
        volumeBar = findViewById(R.id.cc_volume_bar);
        music = findViewById(R.id.cc_music);
        // Registering this panel lets each bar call onHide() here.
        brightnessBar.controlCallback = this;
        volumeBar.controlCallback = this;
        music.musicCallback = new MusicControlCallback(this);
        setOnClickListener(v -> closePanel());
        findViewById(R.id.cc_brightness).setOnClickListener(v -> brightnessBar.show());
        findViewById(R.id.cc_volume).setOnClickListener(v -> volumeBar.show());
        findViewById(R.id.cc_eye).setOnClickListener(new ActionClickListener(this, 5));
        findViewById(R.id.cc_settings).setOnClickListener(v -> {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the panel's context is not an
            // Activity; the panel closes right after.
            ActivityStarter.start(context, new Intent(context, ControlCenterControlsSetting.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            closePanel();
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size change from zero height runs the slide-in; later resizes return
        // here, so the card does not slide in again.
        if (oldh > 0) {
            return;
        }
        // Once laid out: fit the card to its content, then slide in.
        post(new ActionDispatcher(this, 2));
        post(new UiTask(this, 3));
    }

    /** Reads the settings again: the buttons shown, the music card, its player and listener. */
    public void refresh() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Each key defaults to true, so a button shows until its setting is turned off; a false
        // value removes it from the layout with GONE.
        showIf(prefs, R.id.cc_eye, "pref_cc_eye");
        showIf(prefs, R.id.cc_brightness, "pref_cc_brightness");
        showIf(prefs, R.id.cc_volume, "pref_cc_volume");
        showIf(prefs, R.id.cc_music, "pref_cc_music");
        musicService = MusicNotificationListenerService.instance;
        music.update();
    }

    private void showIf(SharedPreferences prefs, int id, String key) {
        findViewById(id).setVisibility(prefs.getBoolean(key, true) ? VISIBLE : GONE);
    }

    public void animateIn() {
        setVisibility(VISIBLE);
        // Animates back to translation 0 over 250 ms from wherever closePanel() left it.
        animate().translationY(0).setDuration(250).start();
    }

    public void closePanel() {
        // Slides up by the panel's full height; GONE is set only in the end action, so the panel
        // stays visible while it moves.
        animate().translationY(-getHeight()).setDuration(250).withEndAction(() -> setVisibility(GONE)).start();
    }

    /** A bar hid after its last touch: the bars give their room back. */
    @Override
    public void onHide() {
        // Both bars go, whichever one was showing.
        brightnessBar.setVisibility(GONE);
        volumeBar.setVisibility(GONE);
    }

    public void openPlayer(String packageName) {
        AllSupportAudioAppActivity.openPlayer(context, packageName);
        closePanel();
    }

    /** Music controls reach the player through this app's notification listener. */
    public static boolean isNotificationAccessGranted(Context context) {
        // True only when this app's package is among the enabled notification listeners.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void requestNotificationAccess(ControlCenterPanel panel) {
        // Opens the system notification-access screen in a new task, then closes the panel.
        ActivityStarter.start(panel.context, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        panel.closePanel();
    }
}
