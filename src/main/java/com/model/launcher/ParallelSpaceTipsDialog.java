package com.model.launcher;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.model.s10.launcher.R;

/**
 * The tip about running a second copy of an app. Its close button ends the dialog through the
 * callback that holds it.
 */
public class ParallelSpaceTipsDialog extends Dialog {

    public ParallelSpaceTipsDialog(Context context) {
        super(context);
        setContentView(R.layout.tips_close_layout);
        ((TextView) findViewById(R.id.tips_text)).setText(R.string.parallel_space_tips);
        findViewById(R.id.tips_close).setOnClickListener(new DockGesturesInfo.ClickDispatcher(this, 5));
    }

    public static Object getCallback(ParallelSpaceTipsDialog dialog) {
        return new Folder$1(dialog);
    }
}
