/*
 * Shows a category's theme thumbnails, each flagged as left or right column. Callers fill items
 * directly. Each bound row gets padding by its column, a name and a Glide-loaded preview. A tap
 * writes the thumb's name into themeName when the context is a ThemeContentActivity, and does
 * nothing otherwise.
 */
package themethumb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.racing.sports.car.R;

import java.util.ArrayList;
import java.util.List;

/** Theme thumbnails of a category; choosing one hands its name to the hosting ThemeContentActivity. */
public class ThemeThumbAdapter extends RecyclerView.Adapter<ThemeThumbAdapter.ThumbHolder> {
    /**
     * Callers fill this list, and the adapter never notifies itself, so each change needs a notify
     * call from the caller.
     */
    public final List<SingleCategoryThemeThumb> items = new ArrayList<>();
    private final Context context;

    public ThemeThumbAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        SingleCategoryThemeThumb thumb = items.get(position);
        int gap = holder.itemView.getResources().getDimensionPixelSize(R.dimen.theme_thumb_gap);
        // The left column keeps the outer gap on its left, the right column on its right.
        holder.itemView.setPadding(thumb.left ? gap : gap / 2, gap / 2, thumb.left ? gap / 2 : gap, gap / 2);
        holder.name.setText(thumb.name);
        // The placeholder shows while the image loads. Loading into the same ImageView makes Glide
        // drop any request left from a recycled row.
        Glide.with(holder.preview).load(thumb.previewUrl).placeholder(R.drawable.theme_thumb_placeholder).into(holder.preview);
        holder.itemView.setOnClickListener(v -> {
            if (context instanceof ThemeContentActivity) {
                ((ThemeContentActivity) context).themeName.setValue(thumb.name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ThumbHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;

        ThumbHolder(View view) {
            super(view);
            preview = view.findViewById(R.id.thumbIV);
            name = view.findViewById(R.id.thumbName);
        }
    }
}
