/* Stand-in for Facebook Audience Network's AdComponentViewParentApi. */
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

public interface AdComponentViewParentApi {
    void addView(View v);
    void addView(View v, int i);
    void addView(View v, int w, int h);
    void addView(View v, int i, ViewGroup.LayoutParams p);
    void addView(View v, ViewGroup.LayoutParams p);
    void bringChildToFront(View v);
    void onAttachedToWindow();
    void onDetachedFromWindow();
    void onMeasure(int w, int h);
    void onVisibilityChanged(View v, int visibility);
    void onWindowFocusChanged(boolean focused);
    void setLayoutParams(ViewGroup.LayoutParams p);
    void setMeasuredDimension(int w, int h);
}
