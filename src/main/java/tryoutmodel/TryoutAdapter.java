/*
 * Lists the tryout screen's Multiple items, inflating every row from the title layout whatever the
 * item is. Only TryoutKeyboardTitle items get text, namely their time string; other rows stay as
 * inflated.
 */
package tryoutmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.ikeyboard.theme.racing.sports.car.R;

import java.util.ArrayList;
import java.util.List;

/** The tryout screen's list; its title item shows the time the screen opened. */
public class TryoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Multiple> items = new ArrayList<>();

    /**
     * Replaces the contents with the given list's elements. Null just empties the list, and either
     * way the whole list is redrawn.
     */
    public void setItems(List<Multiple> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tryout_title, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and these rows
        // need no fields of their own.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Multiple item = items.get(position);
        if (item instanceof TryoutKeyboardTitle) {
            ((TextView) holder.itemView).setText(((TryoutKeyboardTitle) item).time);
        }
    }
}
