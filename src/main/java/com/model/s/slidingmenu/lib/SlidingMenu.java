package com.model.s.slidingmenu.lib;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.model.s.widget.flip.SlidingMenuListener;

import app.wrapper.MultiTypeHolder;

/** Holds a menu, its first child, that slides in from the left edge. */
public class SlidingMenu extends FrameLayout {

    /** Told when the menu has opened. */
    public interface OnOpenListener {
        void onOpen();
    }

    public OnOpenListener openListener;
    public Handler handler;
    public final Runnable showRunnable = this::showMenu;
    /** Told the page shown; the host asks it to show the menu a moment later (showDelayed). */
    public final SlidingMenuListener pageListener = new MultiTypeHolder(this, 0);

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMenu() {
        View menu = getChildAt(0);
        menu.setVisibility(VISIBLE);
        menu.setTranslationX(-menu.getWidth());
        menu.animate().translationX(0);
        pageListener.onPageSelected(0);
    }
}
