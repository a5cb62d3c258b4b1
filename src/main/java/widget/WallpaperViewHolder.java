package widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;

/** A view that, while running, posts its tick on handler once a second. */
public class WallpaperViewHolder extends View {
    public Runnable tick;
    public Handler handler;
    public boolean running;

    public WallpaperViewHolder(Context context) {
        super(context);
    }
}
