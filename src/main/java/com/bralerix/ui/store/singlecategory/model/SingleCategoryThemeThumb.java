package com.bralerix.ui.store.singlecategory.model;

/** A theme thumbnail of a single-category list; left says the cell sits in the grid's left column. */
public class SingleCategoryThemeThumb {
    public final String previewUrl;
    public final String method;
    public final String pkgName;
    public final String downloadUrl;
    public final String key;
    public final String name;
    public final boolean left;

    public SingleCategoryThemeThumb(String previewUrl, String method, String pkgName, String downloadUrl, String key,
            String name, boolean left) {
        this.previewUrl = previewUrl;
        this.method = method;
        this.pkgName = pkgName;
        this.downloadUrl = downloadUrl;
        this.key = key;
        this.name = name;
        this.left = left;
    }
}
