package clicks;

import android.view.View;

import framewidget.FrameClickHandler;

import kkwidget.FrameWidgetView;

/** Kind 17: the frame widget's add button, which works as its first photo slot. */
public final class ClickHandler implements View.OnClickListener {
    private final Object target;

    public ClickHandler(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        new FrameClickHandler(0, 0, (FrameWidgetView) target).onClick(view);
    }
}
