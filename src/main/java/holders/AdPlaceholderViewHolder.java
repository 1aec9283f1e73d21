/*
 * Gives a list an empty placeholder row, which the shared Companion factory inflates from
 * ad_placeholder_item.
 */
package holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.racing.sports.car.R;

/** An empty list row that holds an ad slot's place. */
public final class AdPlaceholderViewHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion();

    public AdPlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public AdPlaceholderViewHolder create(ViewGroup parent) {
            // Inflated against the parent for its layout params but not attached, since the
            // RecyclerView attaches rows itself.
            return new AdPlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder_item, parent, false));
        }
    }
}
