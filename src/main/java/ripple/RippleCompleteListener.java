package ripple;

import com.example.search.view.RippleView;

/** Told when a ripple view's animation has ended. */
public interface RippleCompleteListener {
    void onComplete(RippleView view);
}
