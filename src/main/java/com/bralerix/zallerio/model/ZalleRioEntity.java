package com.bralerix.zallerio.model;

import java.util.List;

/** The server's page of popular cool fonts. */
public class ZalleRioEntity {
    private List<ZalleRioResouce> list;

    public List<ZalleRioResouce> getList() {
        return list;
    }
}
