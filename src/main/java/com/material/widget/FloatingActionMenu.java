/*
 * Builds the menu button itself and keeps it as the last child, inserting every other child above
 * it and refreshing that child so it hides while the menu is closed. close clears opened, drops
 * pending handler work, plays the menu button's animation back from end to start and hides every
 * other button.
 */
package com.material.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.fab.MenuAnimation;
import app.holder.ValueHolder;

/**
 * A column of FloatingActionButtons above a menu button that opens and closes it; the buttons
 * show only while it is open.
 */
public class FloatingActionMenu extends LinearLayout {
    public boolean opened;
    public final View menuButton;
    public final MenuAnimation menuAnimation;
    public final long animationDuration = 300;
    public final int buttonInterval = 50;
    public int buttonCount;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        FloatingActionButton button = new FloatingActionButton(context, null);
        button.setImageResource(android.R.drawable.ic_input_add);
        // menuButton is set before addView so the override below recognises it and never hides it.
        menuButton = button;
        button.setOnClickListener(new app.rahmen.widget.ActionClickListener(this, 3));
        addView(button);
        menuAnimation = new MenuAnimation(button);
    }

    /** The menu button stays last, below the others. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // An append (index below zero) goes just before the menu button: with [A, menu], adding B
        // gives [A, B, menu]; a given index is used as is.
        super.addView(child, child == menuButton || index >= 0 ? index : getChildCount() - 1, params);
        buttonCount = getChildCount();
        // Any other child is cast to FloatingActionButton, so only those may be added.
        if (child != menuButton) {
            ((FloatingActionButton) child).refreshState();
        }
    }

    public void close() {
        // Cleared before refreshState runs below, since that flag is what makes the buttons hide.
        opened = false;
        handler.removeCallbacksAndMessages(null);
        ValueAnimator animator = (ValueAnimator) ((ValueHolder) menuAnimation.animatorHolder.holder).value;
        animator.cancel();
        animator.setFloatValues(menuAnimation.endValue, menuAnimation.startValue);
        animator.setDuration(animationDuration);
        animator.start();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != menuButton) {
                ((FloatingActionButton) getChildAt(i)).refreshState();
            }
        }
    }
}
