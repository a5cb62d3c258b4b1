/*
 * A ThemeFeedView that reorders themes before showing them. It reads the sort choice from
 * preferences on every setThemes call and falls back to defaultSort.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.theme.store.beans.ThemeDataBeans;
import com.welrovan.theme.store.view.ThemeFeedView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The themes in the stored order (theme_latest_sort): 0 newest first, 1 most liked, 2 by name, 3 oldest first. */
public class ThemeLatestView extends ThemeFeedView {
    public static int defaultSort = 0;

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setThemes(List<ThemeDataBeans> list) {
        // Sorting a copy leaves the caller's list in its original order.
        ArrayList<ThemeDataBeans> sorted = new ArrayList<>(list);
        int sort = getContext().getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt("theme_latest_sort", defaultSort);
        if (sort == 1) {
            // Sorts by likes, highest first: counts 3, 9, 5 become 9, 5, 3.
            sorted.sort((a, b) -> b.likeCount - a.likeCount);
        } else if (sort == 2) {
            sorted.sort(Comparator.comparing(theme -> theme.name));
        } else if (sort == 3) {
            // Sort 3 reverses the incoming order, while 0 and any unlisted value pass the list
            // through as given.
            Collections.reverse(sorted);
        }
        super.setThemes(sorted);
    }
}
