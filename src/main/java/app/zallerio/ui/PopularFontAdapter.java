/*
 * Binds a list of Item into two cell kinds, using the layout resource id itself as the view type
 * so onCreateViewHolder can inflate it directly. Action items become ImageView cells with
 * background, icon and selected state; every other item is cast to ZalleRioItem and shown as its
 * preview text. The adapter keeps the caller's list reference, so the caller must notify the
 * adapter after changing it.
 */
package app.zallerio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.menu.model.Item;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.ikeyboard.theme.racing.sports.car.R;

import java.util.List;

/** A row of font cells and action cells. items is the list the panel fills. */
public class PopularFontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Item> items;

    public PopularFontAdapter(List<Item> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof ZalleRioActionItem ? R.layout.item_zallerio_action : R.layout.item_zallerio_font;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; binding reads
        // holder.itemView directly.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        if (item instanceof ZalleRioActionItem) {
            ZalleRioActionItem action = (ZalleRioActionItem) item;
            // Requires the action layout's root to be an ImageView, as the font layout's root must
            // be a TextView below.
            ImageView icon = (ImageView) holder.itemView;
            icon.setBackgroundResource(action.bgRes);
            icon.setImageResource(action.iconRes);
            icon.setSelected(action.selected);
        } else {
            ((TextView) holder.itemView).setText(((ZalleRioItem) item).resource.mPreview);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
