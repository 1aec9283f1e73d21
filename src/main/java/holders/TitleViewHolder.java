/*
 * Gives a list its section-title row: create inflates title_item, and bind writes the item's title
 * into it.
 */
package holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.data.model.TitleItem;

/** A section title row. */
public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion();

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Casts itemView straight to TextView, so the root of title_item must itself be a TextView.
     */
    public void bind(TitleItem item) {
        ((TextView) itemView).setText(item.getTitle());
    }

    public static final class Companion {
        public TitleViewHolder create(ViewGroup parent) {
            // Not attached to the parent, since the RecyclerView attaches the row.
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false));
        }
    }
}
