package com.model.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.model.s.launcher.gesture.AppChooserActivity;

/**
 * The dock at the bottom of the home screen: one row of cells.
 */
public class Hotseat extends FrameLayout {

    private final CellLayout mContent;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new CellLayout(context);
        mContent.setGridSize(new DeviceProfile(context).numHotseatIcons, 1);
        addView(mContent);
    }

    public CellLayout getLayout() {
        return mContent;
    }

    /**
     * Mode 2: after the drawer's custom colour was saved (Folder.MenuPreferenceChangeDispatcher
     * mode 1), the drawer shows it.
     */
    static final class BackgroundRefreshTask implements Runnable {
        public final int mode;
        final Object target;

        BackgroundRefreshTask(Object target, int mode) {
            this.mode = mode;
            this.target = target;
        }

        @Override
        public void run() {
            ((AppsCustomizeTabHost.ColorButtonListener) ((Folder.MenuPreferenceChangeDispatcher) target).target).host.updateBackground();
        }
    }

    /** Mode 2, the one in use: the gesture dialog's swipe-down button picks its action (request 4). */
    static final class SwipeDownClickListener implements View.OnClickListener {
        final Object target;
        public final int mode;

        public SwipeDownClickListener(Object target, int mode) {
            this.target = target;
            this.mode = mode;
        }

        @Override
        public void onClick(View view) {
            AppChooserActivity.showAppChooserAcivity(DockGesturesInfo.getLauncher((DockGesturesInfo) target), null, 4);
        }
    }
}
