package com.bralerix.data.model.dataset;

import com.bralerix.model.app.Item;

/** One theme of a home tab, as the server lists it. */
public class PageItem {

    public String title;
    public String thumbUrl;
    public String thumbUrlGif;
    public String key;
    public String pkgName;

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getThumbUrlGif() {
        return thumbUrlGif;
    }

    /** The theme as the detail screen takes it. */
    public Item toItem() {
        return new Item(key, pkgName);
    }
}
