package clicks;

import android.view.View;

import com.bralerix.data.model.ThemePageItem;

import themeholders.ThemePageViewHolder;

/** Click listeners of list rows in one class; kind picks the case. */
public final class HolderClickListener implements View.OnClickListener {

    public final int kind;
    public final Object holder;
    public final Object item;

    public HolderClickListener(Object holder, Object item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                // A tap on a theme card hands its item to the holder's click function.
                ((ThemePageViewHolder) this.holder).onItemClick.invoke((ThemePageItem) this.item);
                return;
            default:
                break;
        }
    }
}
