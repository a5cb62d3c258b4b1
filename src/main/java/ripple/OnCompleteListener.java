package ripple;

import com.welrovan.theme.store.RippleView;

/** Told when a store ripple view's animation has ended. */
public interface OnCompleteListener {
    void onComplete(RippleView view);
}
