/*
 * Dispatches on mode, and the meaning of target depends on it: a ShapeConfigFragment for 1, a
 * ThemePreviewActivity for 7 and any Activity for 8. A target of any other type throws
 * ClassCastException, and any other mode makes a click do nothing.
 */
package com.weather.widget;

import android.app.Activity;
import android.view.View;

import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.beans.ThemeDataBeans;

import theme.store.tab.ShapeConfigFragment;

/**
 * The store screens' merged click handler (target, mode): 1 keeps the customized icons and closes
 * the customize page, 7 likes or unlikes the previewed theme, 8 closes the screen.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public ActivityClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            // The fragment must still be attached, since requireActivity throws otherwise, and its
            // host must be a ThemePreviewActivity.
            ThemePreviewActivity activity = (ThemePreviewActivity) ((ShapeConfigFragment) target).requireActivity();
            activity.getSupportFragmentManager().beginTransaction().remove((ShapeConfigFragment) target).commit();
            activity.binding.fragmentContainer.setVisibility(View.GONE);
            // Clears the activity's preview fragment, then has the adapter redraw its items.
            activity.setPreviewFragment(null);
            activity.adapter.notifyDataSetChanged();
        } else if (mode == 7) {
            ThemePreviewActivity activity = (ThemePreviewActivity) target;
            ThemeDataBeans bean = activity.bean;
            // The new state is the opposite of the stored one, so each tap toggles it.
            boolean liked = !ThemeActionUtils.isLiked(activity, bean.packageName);
            // Takes getLikeCount's value for the package, given the bean's count, and adds 1 on a
            // like or subtracts 1 on an unlike: 41 becomes 42 or 40.
            bean.likeCount = ThemeActionUtils.getLikeCount(activity, bean.likeCount, bean.packageName) + (liked ? 1 : -1);
            bean.liked = liked;
            if (liked) {
                ThemeActionUtils.addFavorite(activity, bean);
            } else {
                ThemeActionUtils.removeFavorite(activity, bean);
            }
            // The count and the liked flag are saved after the favourites change, so the next tap
            // reads the new state.
            ThemeActionUtils.saveLikeCount(activity, bean.likeCount, bean.packageName);
            ThemeActionUtils.setLiked(activity, bean.packageName, liked);
            activity.binding.likeCountText.setText(String.valueOf(bean.likeCount));
            activity.binding.likeButton.setImageResource(liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        } else if (mode == 8) {
            ((Activity) target).finish();
        }
    }
}
