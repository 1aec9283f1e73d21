/*
 * Keeps a keyboard preview row's binding; its root becomes the RecyclerView item view, and the
 * adapter reaches the row's views through the binding.
 */
package themeholders;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PreviewKeyboardItemBinding;

/** A keyboard preview row with its apply button. */
public final class PreviewKeyboardViewHolder extends RecyclerView.ViewHolder {

    public final PreviewKeyboardItemBinding binding;

    public PreviewKeyboardViewHolder(PreviewKeyboardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
