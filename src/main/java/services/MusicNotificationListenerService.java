package services;

import android.service.notification.NotificationListenerService;

import musicplayer.MusicPlayComponentView;

/**
 * The notification listener that music controls need; while the system keeps it connected, the
 * control centre sends the player its keys.
 */
public class MusicNotificationListenerService extends NotificationListenerService {

    public static MusicNotificationListenerService instance;

    @Override
    public void onListenerConnected() {
        instance = this;
    }

    @Override
    public void onListenerDisconnected() {
        instance = null;
    }

    public void sendMusicKeyEvent(int keyCode) {
        MusicPlayComponentView.sendMediaKey(keyCode);
    }
}
