/*
 * Each tab is a TextView inside a RippleView, whose rippleListener gets the tab's Refreshable.
 * Selection is only the views' selected state: selectTab marks one child and clears the rest, and
 * the label colours follow it. setupWithViewPager only listens to the pager, so tabs follow
 * swipes, but a tapped tab moves the pager only if its listener does so.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.RippleView;

import app.themepreview.Refreshable;

/** The store's row of page tabs, marking the selected one; a tapped tab tells its listener once its ripple has run. */
public class StoreTabLayout extends LinearLayout {

    public StoreTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTab(int index, String title, Refreshable listener) {
        TextView label = new TextView(getContext());
        label.setText(title);
        label.setGravity(Gravity.CENTER);
        // Padding in raw pixels, not dp.
        label.setPadding(24, 0, 24, 0);
        // The first matching state set wins: selected gives blue, and the empty set is the
        // fallback grey.
        label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF1E88E5, 0xFF757575}));
        RippleView tab = new RippleView(getContext(), null);
        tab.addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tab.rippleListener = listener;
        // index is a position among the children; it must not exceed the child count, or addView
        // throws.
        addView(tab, index, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside the children clears every tab.
            getChildAt(i).setSelected(i == index);
        }
    }

    public void select(int index) {
        selectTab(index);
    }

    public void setupWithViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void setViewPager(ViewPager pager) {
        setupWithViewPager(pager);
    }
}
