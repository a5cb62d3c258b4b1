/*
 * On attach it stores the window's handler, sets running and posts an ActionDispatcher built with
 * this view; on detach it clears running.
 */
package widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.clicks2.ActionDispatcher;

/** A view that, while attached, posts its tick on handler once a second. */
public class TickerView extends View {
    public Runnable tick;
    public Handler handler;
    public boolean running;

    public TickerView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getHandler returns the attached window's handler, so it is read only after attach.
        handler = getHandler();
        running = true;
        post(new ActionDispatcher(this, 8));
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
    }
}
