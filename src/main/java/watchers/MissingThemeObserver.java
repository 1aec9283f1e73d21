package watchers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.racing.sports.car.R;

import databinding.ThemeDetailBinding;

import util.ViewUtils;

/** Shows that a screen's theme can't be had; kind picks the screen. */
public final class MissingThemeObserver implements Observer<Boolean> {
    public final int kind;
    public final Object target;

    public MissingThemeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Boolean missing) {
        switch (kind) {
            case 4: {
                // The detail card says so and offers no action; the close button stays.
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                if (!Boolean.TRUE.equals(missing)) {
                    return;
                }
                ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
                binding.nameTV.setText(R.string.detail_theme_missing);
                ViewUtils.gone(binding.tvAction);
                ViewUtils.gone(binding.tvDownload);
                activity.hideDownloadProgress();
                return;
            }
            default:
                break;
        }
    }
}
