package com.model.s.launcher.guide;

/**
 * Told when the user closes the home-page gesture guide.
 */
public interface HomePageGestureGuide$OnCloseListener {

    void onClose();
}
