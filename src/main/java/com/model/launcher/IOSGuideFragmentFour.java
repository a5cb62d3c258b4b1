package com.model.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.model.s10.launcher.R;

/**
 * The guide's page over the most-used apps choice: what to do, and a button that closes the
 * guide without a choice.
 */
public class IOSGuideFragmentFour extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.tips_close_layout, container, false);
        ((TextView) page.findViewById(R.id.tips_text)).setText(R.string.guide_select_most_used_apps);
        page.findViewById(R.id.tips_close).setOnClickListener(new DockGesturesInfo.ClickDispatcher(this, 2));
        return page;
    }
}
