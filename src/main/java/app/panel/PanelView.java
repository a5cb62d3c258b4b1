package app.panel;

import android.content.Context;
import android.widget.FrameLayout;

import com.welrovan.controlcenter.ControlCenterPanel;

import app.rahmen.widget.ActionClickListener;

/** The frame the control centre is shown in; its controller is the panel. */
public class PanelView extends FrameLayout {

    public final ControlCenterPanel controller;

    public PanelView(Context context) {
        super(context);
        controller = new ControlCenterPanel(context);
        addView(controller);
    }

    /** Shown: the panel reads its settings again. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new ActionClickListener(this, 14).onClick(this);
    }
}
