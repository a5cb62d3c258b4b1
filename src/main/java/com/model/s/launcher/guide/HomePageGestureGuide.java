package com.model.s.launcher.guide;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.model.s10.launcher.R;

/**
 * The first-start guide to the home screen's gestures, closed with its button.
 */
public class HomePageGestureGuide extends FrameLayout {

    /**
     * Told when the user closes the home-page gesture guide.
     */
    public interface OnCloseListener {

        void onClose();
    }

    private OnCloseListener mListener;

    public HomePageGestureGuide(Context context) {
        super(context);
        View.inflate(context, R.layout.home_page_gesture_guide, this);
        findViewById(R.id.gesture_guide_close).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClose();
            }
        });
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mListener = listener;
    }
}
