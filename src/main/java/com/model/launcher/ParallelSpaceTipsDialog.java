package com.model.launcher;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.model.s10.launcher.R;

/**
 * The tip about running a second copy of an app. Its close button ends the dialog through the
 * callback it was shown with.
 */
public class ParallelSpaceTipsDialog extends Dialog {

    private final Object mCallback;

    public ParallelSpaceTipsDialog(Context context, Object callback) {
        super(context);
        mCallback = callback;
        setContentView(R.layout.tips_close_layout);
        ((TextView) findViewById(R.id.tips_text)).setText(R.string.parallel_space_tips);
    }

    public static Object getCallback(ParallelSpaceTipsDialog dialog) {
        return dialog.mCallback;
    }
}
