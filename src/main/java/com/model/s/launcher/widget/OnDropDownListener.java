package com.model.s.launcher.widget;

/** Told which entry of a drop-down menu was picked. */
public interface OnDropDownListener {
    void onDropDownItemClick(DropDownItem item);
}
