/*
 * Lists the settings menu: the caller fills items and sets onItemClick, and each bound row shows
 * its item's icon and title, takes the item's view id, and passes the item back on a click.
 */
package menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.racing.sports.car.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Rows of the settings menu: icon and title; a click hands the row's item to onItemClick. */
public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.Holder> {

    /**
     * The adapter never notifies itself, so a caller that changes this list must.
     */
    public final List<SettingItem> items = new ArrayList<>();
    /**
     * May stay null; a click then does nothing.
     */
    public Function1<? super SettingItem, Unit> onItemClick;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SettingItem item = items.get(position);
        // Rows are recycled, so the id is set again on every bind to match the item shown now.
        holder.itemView.setId(item.viewId);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.titleRes);
        // A new listener each bind replaces the one left from the row's earlier item.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.setting_icon);
            title = view.findViewById(R.id.setting_title);
        }
    }
}
