package com.model.s.widget.flip;

/** Told which page is selected. */
public interface ShapeItem {
    void onPageSelected(int i);
}
