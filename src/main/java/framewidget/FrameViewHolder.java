package framewidget;

import kkwidget.FrameWidgetView;

/** The frame widget whose frame, photo and photo slots are built again. */
public final class FrameViewHolder {
    public final FrameWidgetView collector;

    public FrameViewHolder(FrameWidgetView collector) {
        this.collector = collector;
    }
}
