package com.widgetbox.lib.base.bean;

/** A photo slot of a frame, in fractions of the widget's width and height. */
public class Size {
    public float width;
    public float height;
    public float x;
    public float y;
}
