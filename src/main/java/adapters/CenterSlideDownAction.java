package adapters;

import com.model.s.notificationtoolbar.NotificationCenterView;
import com.model.s.notificationtoolbar.OverlayService;

/** Mode 0: the shown notification centre slides down from above the screen. */
public final class CenterSlideDownAction implements Runnable {

    public CenterSlideDownAction(int mode) {
    }

    @Override
    public void run() {
        OverlayService service = OverlayService.instance;
        if (service != null) {
            NotificationCenterView view = service.centerView;
            view.animate().translationY(0).setDuration(300);
        }
    }
}
