package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** An action cell (add, more) of a font row; type names the row ("popular" or "nomal"). */
public class ZalleRioActionItem implements Item {
    public final int bgRes;
    public final boolean selected;
    public final int iconRes;
    public final String type;

    public ZalleRioActionItem(int bgRes, boolean selected, int iconRes, String type) {
        this.bgRes = bgRes;
        this.selected = selected;
        this.iconRes = iconRes;
        this.type = type;
    }
}
