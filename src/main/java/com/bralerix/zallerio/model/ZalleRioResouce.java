package com.bralerix.zallerio.model;

/** One cool font: mPreview is its sample text, shown in the cell and used as its identity. */
public class ZalleRioResouce {
    public String mPreview;

    public ZalleRioResouce(String preview) {
        this.mPreview = preview;
    }
}
