package com.model.launcher;

/** Holds the screen or dialog a callback belongs to; callers read it as owner or this$0. */
public final class Folder$1 {

    public final Object owner;
    public final Object this$0;

    public Folder$1(Object owner) {
        this.owner = owner;
        this.this$0 = owner;
    }
}
