package com.model.s.widget.flip;

/** Told which page is selected, and when the menu is to show or was dismissed. */
public interface SlidingMenuListener {
    void onPageSelected(int position);

    default void showDelayed() {
    }

    default void onDismiss() {
    }
}
