/*
 * Keeps a theme card's binding, whose root becomes the item view, together with the callback that
 * takes the card's ThemePageItem. The holder only stores that callback and attaches no click
 * listener itself.
 */
package themeholders;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemePageItem;

import databinding.MoreAppsItemNoTitleBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A theme card; a tap on it goes to onItemClick. */
public final class ThemePageViewHolder extends RecyclerView.ViewHolder {

    public final MoreAppsItemNoTitleBinding binding;
    public final Function1<ThemePageItem, Unit> onItemClick;

    public ThemePageViewHolder(MoreAppsItemNoTitleBinding binding, Function1<ThemePageItem, Unit> onItemClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onItemClick = onItemClick;
    }
}
