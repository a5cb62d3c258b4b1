package com.model.s.launcher.widget;

/** One entry of a drop-down menu: its id and its text. */
public class DropDownItem {

    public final int id;
    public final CharSequence title;

    public DropDownItem(int id, CharSequence title) {
        this.id = id;
        this.title = title;
    }
}
