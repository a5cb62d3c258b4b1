package app.themepreview;

import ripple.OnCompleteListener;

/** Told when a store ripple view's animation has ended (the store's tabs switch on it). */
public interface Refreshable extends OnCompleteListener {
}
