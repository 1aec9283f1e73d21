package com.bralerix.themecreator.model;

/** A key-press effect chosen for a DIY theme; type 0 means none. */
public class ButtonEffectItem {
    public int type;
    public int id;
}
