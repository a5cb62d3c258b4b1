package framewidget;

import kkwidget.RefreshOwner;

/** The frame widget whose frame, photo and photo slots are built again. */
public final class FrameViewHolder {
    public final RefreshOwner collector;

    public FrameViewHolder(RefreshOwner collector) {
        this.collector = collector;
    }
}
