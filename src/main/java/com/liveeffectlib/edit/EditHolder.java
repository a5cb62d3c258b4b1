package com.liveeffectlib.edit;

/** Holds what the editor's clear action empties. */
public class EditHolder {
    public Object clearable;
}
