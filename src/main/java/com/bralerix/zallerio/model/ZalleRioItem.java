/*
 * Wraps one ZalleRioResouce so it can sit in a list of Item cells.
 */
package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** A font cell. */
public class ZalleRioItem implements Item {
    public final ZalleRioResouce resource;

    public ZalleRioItem(ZalleRioResouce resource) {
        this.resource = resource;
    }
}
