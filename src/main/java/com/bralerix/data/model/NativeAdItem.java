/*
 * Wraps one ad unit as a list row so the adapters can show a native ad.
 */
package com.bralerix.data.model;

import ads.AdUnit;

/** A native ad row. */
public final class NativeAdItem implements Item {

    private final AdUnit ad;

    public NativeAdItem(AdUnit ad) {
        this.ad = ad;
    }

    public AdUnit getAd() {
        return ad;
    }
}
