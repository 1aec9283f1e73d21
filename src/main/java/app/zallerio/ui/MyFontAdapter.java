package app.zallerio.ui;

import com.bralerix.menu.model.Item;

import java.util.List;

/** The row of the user's own fonts; cells as in the popular row. */
public class MyFontAdapter extends PopularFontAdapter {

    public MyFontAdapter(List<Item> items) {
        super(items);
    }
}
