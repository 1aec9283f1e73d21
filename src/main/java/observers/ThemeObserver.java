/*
 * Fills the theme detail screen from an observed Theme. With kind 6 it writes the name,
 * description, icon and preview picture into the screen's binding; with any other kind it does
 * nothing.
 */
package observers;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import databinding.ThemeDetailBinding;

/** Fills a screen from a theme; kind picks the screen. */
public final class ThemeObserver implements Observer<Theme> {
    /**
     * Selects the branch in onChanged; only 6 is handled, and for it target must be a
     * ThemeDetailActivity.
     */
    public final int kind;
    public final Object target;

    public ThemeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Theme theme) {
        switch (kind) {
            case 6: {
                // The detail card: setup mode sets no theme, so its own card stays.
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                if (theme == null) {
                    return;
                }
                ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
                binding.nameTV.setText(theme.name);
                binding.descTV.setText(theme.description);
                // An empty or null description hides the text view so it leaves no gap, and a
                // later non-empty one shows it again.
                binding.descTV.setVisibility(TextUtils.isEmpty(theme.description) ? View.GONE : View.VISIBLE);
                Glide.with(activity).load(theme.icon).into(binding.iconIV);
                // The compressed preview is preferred; for example, a previewCompress of null or
                // "" falls back to preview.
                String preview = TextUtils.isEmpty(theme.previewCompress) ? theme.preview : theme.previewCompress;
                Glide.with(activity).load(preview).into(binding.promotionIV);
                return;
            }
            default:
                break;
        }
    }
}
