/*
 * Gives a list its loading-spinner row, which the shared Companion factory inflates from
 * loading_item.
 */
package holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.racing.sports.car.R;

/** A list row with a spinner, while more items load. */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion();

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public LoadingViewHolder create(ViewGroup parent) {
            // Not attached to the parent, because the RecyclerView adds each row itself once the
            // holder is returned.
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
        }
    }
}
