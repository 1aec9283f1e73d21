package com.bralerix.menu.model;

/** A cell of a keyboard menu panel list. */
public interface Item {
}
