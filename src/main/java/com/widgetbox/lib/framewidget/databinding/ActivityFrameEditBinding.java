/*
 * Looks up the progress overlay and its text in the frame edit layout once, when the binding is
 * built; a missing id leaves its field null.
 */
package com.widgetbox.lib.framewidget.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

/** Binding of layout/activity_frame_edit.xml. */
public class ActivityFrameEditBinding extends ViewDataBinding {
    public final View progressLayout;
    public final TextView progressText;

    public ActivityFrameEditBinding(View root) {
        super(null, root, 0);
        progressLayout = root.findViewById(R.id.progress_layout);
        progressText = root.findViewById(R.id.progress_text);
    }
}
