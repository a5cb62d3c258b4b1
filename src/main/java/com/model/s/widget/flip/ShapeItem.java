package com.model.s.widget.flip;

/** Told which page is selected, and when the menu is to show or was dismissed. */
public interface ShapeItem {
    void onPageSelected(int i);

    default void showDelayed() {
    }

    default void onDismiss() {
    }
}
